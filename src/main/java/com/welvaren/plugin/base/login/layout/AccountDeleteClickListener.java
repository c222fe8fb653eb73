/*
 * Asks the user to confirm deleting a saved account row of LandscapeLoginView. The dialog's
 * confirm button gets AccountDeleteConfirmListener with the row's holder, and its cancel button
 * gets AccountDeleteCancelListener.
 */
package com.welvaren.plugin.base.login.layout;

import android.app.AlertDialog;
import android.view.View;

import com.welvaren.base.plugin.base.init.resource.LocalizedText;

/**
 * 外部类 LandscapeLoginView 里删除条目的点击listener
 */
class AccountDeleteClickListener implements View.OnClickListener {

    final LandscapeLoginView loginView;

    AccountDeleteClickListener(LandscapeLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View v) {
        // The clicked row must carry its EmailItemHolder as its tag, and the holder's user name
        // goes into the dialog message.
        LandscapeLoginView.EmailItemHolder holder = (LandscapeLoginView.EmailItemHolder) v.getTag();
        AlertDialog.Builder dlg = new AlertDialog.Builder(loginView.getContext());
        dlg.setMessage(LocalizedText.localize("確定刪除用戶") + holder.emailUser.userName + "?");
        dlg.setPositiveButton(LocalizedText.localize("確定"), new AccountDeleteConfirmListener(this, holder));
        dlg.setNegativeButton(LocalizedText.localize("取消"), new AccountDeleteCancelListener(this));
        dlg.show();
    }

}
