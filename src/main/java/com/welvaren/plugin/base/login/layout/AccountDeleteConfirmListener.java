/*
 * Carries out a confirmed account deletion for LandscapeLoginView. It reaches the view through the
 * parent click listener and reports a deleteUser event with the row's user to the view listener.
 * It then reloads the saved users and redraws the dropdown list.
 */
package com.welvaren.plugin.base.login.layout;

import android.content.DialogInterface;
import android.widget.BaseAdapter;

import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.base.plugin.base.login.ui.action.LoginClickType;

/**
 * 删除用户的确认点击
 */
class AccountDeleteConfirmListener implements DialogInterface.OnClickListener {

    final AccountDeleteClickListener parent;
    final LandscapeLoginView.EmailItemHolder account;

    AccountDeleteConfirmListener(AccountDeleteClickListener parent,
                                 LandscapeLoginView.EmailItemHolder account) {
        this.parent = parent;
        this.account = account;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // With no view listener, no delete is reported and the input keeps its text, but the list
        // below is still reloaded.
        if (parent.loginView.mViewListener != null) {
            SsjjHaiWaiParams params = new SsjjHaiWaiParams();
            params.addObj("deleteUser", account.emailUser);
            parent.loginView.mViewListener
                    .onClick(LoginClickType.loginView(), LoginClickType.deleteUser(), false, params);
            // The input is cleared only when it
            // still shows the deleted name.
            String current = parent.loginView.emailInputPanel.editText.getText().toString();
            if (current.equals(account.emailUser.userName)) {
                parent.loginView.emailInputPanel.editText.setText("");
            }
        }
        // This runs after the delete report. The list adapter must be a BaseAdapter, or the cast
        // at the end throws.
        parent.loginView.loadEmailUsers();
        parent.loginView.updateEmailDropdown();
        ((BaseAdapter) parent.loginView.emailListView.getAdapter()).notifyDataSetChanged();
    }

}
