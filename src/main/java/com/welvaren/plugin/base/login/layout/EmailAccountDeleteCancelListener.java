/*
 * Cancel-button handler for the email user-delete confirm dialog: it closes the dialog passed to
 * onClick, whatever the value of which, and keeps the parent given at construction.
 */
package com.welvaren.plugin.base.login.layout;

import android.content.DialogInterface;

/**
 * 删除用户的取消点击
 */
class EmailAccountDeleteCancelListener implements DialogInterface.OnClickListener {

    final EmailAccountDeleteClickListener parent;

    EmailAccountDeleteCancelListener(EmailAccountDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing is deleted; the dialog just closes.
        dialog.dismiss();
    }

}
