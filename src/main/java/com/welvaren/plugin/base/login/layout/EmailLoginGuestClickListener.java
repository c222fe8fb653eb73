/*
 * Reports a loginTab click to EmailLoginView's view listener, but only when the tapped view is the
 * view's tabLayout and a listener is set. Taps on any other view do nothing.
 */
package com.welvaren.plugin.base.login.layout;

import android.view.View;

import com.welvaren.base.plugin.base.login.ui.action.LoginClickType;

class EmailLoginGuestClickListener implements View.OnClickListener {

    final EmailLoginView loginView;


    EmailLoginGuestClickListener(EmailLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View v) {
        if (loginView.mViewListener != null && v == loginView.tabLayout) {
            loginView.mViewListener.onClick(LoginClickType.loginView(), LoginClickType.loginTab(), false, null);
        }
    }

}
