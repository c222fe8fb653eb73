/*
 * Toggles EmailLoginView's email dropdown: a tap hides it when it is shown and shows it otherwise.
 */
package com.welvaren.plugin.base.login.layout;

import android.view.View;

class EmailLoginToggleClickListener implements View.OnClickListener {

    final EmailLoginView loginView;

    EmailLoginToggleClickListener(EmailLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View v) {
        if (loginView.isEmailDropdownShown()) {
            loginView.hideEmailDropdown();
        } else {
            loginView.showEmailDropdown();
        }
    }

}
