/*
 * Cancel-button handler for the user-delete confirm dialog: onClick closes the dialog it is
 * handed, whatever the value of which, and does nothing else.
 */
package com.welvaren.plugin.base.login.layout;

import android.content.DialogInterface;

/**
 * 删除用户的取消点击
 */
class AccountDeleteCancelListener implements DialogInterface.OnClickListener {

    final AccountDeleteClickListener parent;

    AccountDeleteCancelListener(AccountDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing is deleted; the dialog just closes.
        dialog.dismiss();
    }

}
