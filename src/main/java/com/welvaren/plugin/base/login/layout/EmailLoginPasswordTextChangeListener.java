/*
 * Watches EmailLoginView's email and password inputs so that changing auto-filled details drops
 * the saved password and turns off auto-login.
 */
package com.welvaren.plugin.base.login.layout;

import android.view.View;

import com.welvaren.base.plugin.base.login.ui.input.LoginInputBarBase;
import com.welvaren.base.plugin.base.login.view.custom.common.BaseLoginView;

class EmailLoginPasswordTextChangeListener implements LoginInputBarBase.InputListener {

    final EmailLoginView loginView;

    EmailLoginPasswordTextChangeListener(EmailLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public boolean onTextChange(LoginInputBarBase target, CharSequence cs) {
        // Once both inputs are marked edited, every later change returns false at once.
        if (loginView.emailInput.edited && loginView.passwordInput.edited) {
            return false;
        }
        // 自动填入的账号被修改时，清空保存的密码
        if (target != loginView.passwordInput || !BaseLoginView.PSW_MASK.equals(cs.toString())) {
            // Any change except the password input showing PSW_MASK lands here. The flags are set
            // before the password is cleared, so later reports take the early return.
            loginView.mIsAutoLogin = false;
            loginView.emailInput.edited = true;
            loginView.passwordInput.edited = true;
            loginView.passwordInput.editText.setText("");
            loginView.passwordInput.clearIcon.setVisibility(View.GONE);
        } else {
            return true;
        }
        return target == loginView.passwordInput;
    }

}
