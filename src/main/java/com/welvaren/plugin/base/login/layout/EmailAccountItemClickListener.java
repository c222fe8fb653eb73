/*
 * Handles a tap on a saved account row in EmailLoginView by closing the dropdown and filling the
 * account form with that row's user.
 */
package com.welvaren.plugin.base.login.layout;

import android.view.View;

class EmailAccountItemClickListener implements View.OnClickListener {

    final EmailLoginView loginView;

    EmailAccountItemClickListener(EmailLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View v) {
        EmailLoginView.UserItemHolder holder = (EmailLoginView.UserItemHolder) v.getTag();
        loginView.hideEmailDropdown();
        // A row without a holder tag only closes the dropdown.
        if (holder != null) {
            loginView.fillAccount(holder.user);
        }
    }

}
