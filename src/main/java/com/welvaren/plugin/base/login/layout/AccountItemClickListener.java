/*
 * Handles a tap on a saved account row in LandscapeLoginView by closing the dropdown and filling
 * the form with that row's user.
 */
package com.welvaren.plugin.base.login.layout;

import android.view.View;

/**
 * 外部类 LandscapeLoginView 里列表条目的点击listener
 */
class AccountItemClickListener implements View.OnClickListener {

    final LandscapeLoginView loginView;

    AccountItemClickListener(LandscapeLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View v) {
        LandscapeLoginView.EmailItemHolder holder = (LandscapeLoginView.EmailItemHolder) v.getTag();
        loginView.hideDropdown();
        // A row without a holder tag only closes the dropdown.
        if (holder != null) {
            loginView.fillUserInfo(holder.emailUser);
        }
    }

}
