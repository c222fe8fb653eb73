/*
 * Closes EmailLoginView's email dropdown whenever the view this listener is attached to is tapped.
 */
package com.welvaren.plugin.base.login.layout;

import android.view.View;

class EmailLoginBackClickListener implements View.OnClickListener {

    final EmailLoginView loginView;

    EmailLoginBackClickListener(EmailLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View v) {
        loginView.hideEmailDropdown();
    }

}
