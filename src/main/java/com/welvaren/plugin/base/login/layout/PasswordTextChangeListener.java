/*
 * Watches LandscapeLoginView's email and password inputs so that changing auto-filled details
 * drops the saved password and turns off auto-login.
 */
package com.welvaren.plugin.base.login.layout;

import android.view.View;

import com.welvaren.base.plugin.base.login.ui.input.LoginInputBarBase;

/**
 * 外部类 LandscapeLoginView 里密码输入框文字更变的listener
 */
class PasswordTextChangeListener implements LoginInputBarBase.InputListener {

    final LandscapeLoginView loginView;

    PasswordTextChangeListener(LandscapeLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public boolean onTextChange(LoginInputBarBase target, CharSequence cs) {
        // 自动填入的账号被修改时，清空保存的密码
        if (!loginView.emailInputPanel.edited || !loginView.passwordInputPanel.edited) {
            if (target != loginView.passwordInputPanel || !LandscapeLoginView.PSW_MASK
                    .equals(cs.toString())) {
                // Reached for any change except the password input showing PSW_MASK. The flags are
                // set before the password is cleared, so later reports fall through to return
                // false.
                loginView.mIsAutoLogin = false;
                loginView.emailInputPanel.edited = true;
                loginView.passwordInputPanel.edited = true;
                loginView.passwordInputPanel.editText.setText("");
                loginView.passwordInputPanel.clearIcon.setVisibility(View.GONE);
            } else {
                return true;
            }
            return target == loginView.passwordInputPanel;
        }
        return false;
    }

}
