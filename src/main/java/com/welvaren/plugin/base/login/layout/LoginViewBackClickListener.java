/*
 * Closes LandscapeLoginView's dropdown whenever the view this listener is attached to is tapped,
 * whatever its current state.
 */
package com.welvaren.plugin.base.login.layout;

import android.view.View;

/**
 * 外部类 LandscapeLoginView 里收起下拉列表的点击listener
 */
class LoginViewBackClickListener implements View.OnClickListener {

    final LandscapeLoginView loginView;

    LoginViewBackClickListener(LandscapeLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View v) {
        loginView.hideDropdown();
    }

}
