/*
 * Routes taps on LandscapeLoginView's close, login, register, agreement, forgot-password and back
 * controls. Close is handled first and skips the agreement gate. Other taps need agreed unless
 * they hit the checkbox, the agreement link, forgot password or back, and a blocked tap shows a
 * centered toast.
 */
package com.welvaren.plugin.base.login.layout;

import android.view.View;

import com.welvaren.base.plugin.base.init.resource.LocalizedText;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.ui.action.LoginClickType;
import com.welvaren.utils.Ut;

/**
 * 外部类 LandscapeLoginView 里的view点击listener
 */
class LoginViewClickListener implements View.OnClickListener {

    final LandscapeLoginView loginView;

    LoginViewClickListener(LandscapeLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View v) {
        // If mViewListener is null, a close tap falls through to the gate: it shows the toast when
        // agreed is false, and otherwise does nothing because no branch below matches it.
        if (v == loginView.closeButton && loginView.mViewListener != null) {
            loginView.mViewListener.onClick(LoginClickType.loginView(), LoginClickType.close(), false, null);
            return;
        }
        // Login and register need the agreement ticked; the checkbox, the agreement link, forgot
        // password and back always pass, so the terms can be read and the user can move on.
        if (v == loginView.agreementCheckbox || v == loginView.agreementLinkView || v == loginView.forgotPasswordView
                || v == loginView.backButtonRow || loginView.agreed) {
            if (v == loginView.loginConfirmButton) {
                // mType becomes 1 unless it is 6, which is kept so the back row still takes its
                // mode-6 path; for example, 4 turns into 1 and 6 stays 6.
                if (loginView.mType != 6) {
                    loginView.mType = 1;
                }
                // The raw name is stored before submitting. getType() then picks login for 1 or
                // register otherwise, with trimmed input.
                BaseLoginAdapterImpl.sCurrentUserName = loginView.emailInputPanel.editText.getText()
                        .toString();
                if (loginView.getType() == 1) {
                    loginView.doEmailLogin(loginView.emailInputPanel.editText.getText().toString().trim(),
                            loginView.passwordInputPanel.editText.getText().toString().trim());
                } else {
                    loginView.doEmailRegister(loginView.emailInputPanel.editText.getText().toString().trim(),
                            loginView.passwordInputPanel.editText.getText().toString().trim(), "", "");
                }
            } else if (v == loginView.registerButton) {
                // Register sets type 4 first and then always submits a registration, whatever the
                // earlier type was.
                loginView.setType(4);
                loginView.doEmailRegister(loginView.emailInputPanel.editText.getText().toString().trim(),
                        loginView.passwordInputPanel.editText.getText().toString().trim(), "", "");
            } else if (v == loginView.agreementCheckbox) {
                loginView.setAgreed(!loginView.agreed);
            } else if (v == loginView.agreementLinkView) {
                if (loginView.mViewListener != null) {
                    loginView.mViewListener
                            .onClick(LoginClickType.loginView(), LoginClickType.agreement(), false, null);
                }
            } else if (v == loginView.forgotPasswordView) {
                BaseLoginAdapterImpl.getInstance().showForgotPwdView();
            } else if (v == loginView.backButtonRow) {
                // In mode 6, back is reported to the listener if one is set; in every other mode
                // it returns to the main login view.
                if (loginView.mType == 6) {
                    if (loginView.mViewListener != null) {
                        loginView.mViewListener
                                .onClick(LoginClickType.loginView(), LoginClickType.back(), false, null);
                    }
                } else {
                    loginView.showMainLoginView();
                }
            }
        } else {
            Ut.toastCenterRoundRectMsg(loginView.getContext(),
                    LocalizedText.localize("請先閱讀用戶協議和隱私協議，並將其選中"));
        }
    }

}
