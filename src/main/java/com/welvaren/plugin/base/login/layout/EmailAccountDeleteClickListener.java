/*
 * Asks the user to confirm deleting a saved account row of EmailLoginView. The dialog's confirm
 * button gets EmailAccountDeleteConfirmListener with the row's holder, and its cancel button gets
 * EmailAccountDeleteCancelListener.
 */
package com.welvaren.plugin.base.login.layout;

import android.app.AlertDialog;
import android.view.View;

import com.welvaren.base.plugin.base.init.resource.LocalizedText;

/**
 * 外部类 EmailLoginView 删除用户时点击的listener
 */
class EmailAccountDeleteClickListener implements View.OnClickListener {

    final EmailLoginView loginView;

    EmailAccountDeleteClickListener(EmailLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View v) {
        // The clicked row must carry its UserItemHolder as its tag, and the holder's user name
        // goes into the dialog message.
        EmailLoginView.UserItemHolder holder = (EmailLoginView.UserItemHolder) v.getTag();
        AlertDialog.Builder dlg = new AlertDialog.Builder(loginView.getContext());
        dlg.setMessage(LocalizedText.localize("確定刪除用戶") + holder.user.userName + "?");
        dlg.setPositiveButton(LocalizedText.localize("確定"), new EmailAccountDeleteConfirmListener(this, holder));
        dlg.setNegativeButton(LocalizedText.localize("取消"), new EmailAccountDeleteCancelListener(this));
        dlg.show();
    }

}
