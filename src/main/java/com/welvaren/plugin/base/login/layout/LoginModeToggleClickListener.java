/*
 * Toggles LandscapeLoginView's dropdown: a tap hides it when it is visible and shows it otherwise.
 */
package com.welvaren.plugin.base.login.layout;

import android.view.View;

/**
 * 外部类 LandscapeLoginView 里展开或收起下拉列表的点击listener
 */
class LoginModeToggleClickListener implements View.OnClickListener {

    final LandscapeLoginView loginView;
    LoginModeToggleClickListener(LandscapeLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View v) {
        if (loginView.isDropdownVisible()) {
            loginView.hideDropdown();
        } else {
            loginView.showDropdown();
        }
    }

}
