/*
 * Routes taps on EmailLoginView's tabs, buttons and agreement controls to the matching view action
 * or view-listener event. Nothing happens at all while mViewListener is null, including the
 * agreement toggle. Every other tap is gated on the agreed flag, and a blocked tap shows a
 * centered toast asking the user to accept the agreements. Views that pass the gate but match no
 * branch do nothing.
 */
package com.welvaren.plugin.base.login.layout;

import android.view.View;

import com.welvaren.base.plugin.base.init.resource.LocalizedText;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.ui.action.LoginClickType;
import com.welvaren.utils.Ut;

/**
 * 外部类 EmailLoginView 的controller，主要是各种按钮 input 的点击事件
 */
class EmailLoginViewClickListener implements View.OnClickListener {

    final EmailLoginView loginView;

    EmailLoginViewClickListener(EmailLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View v) {
        if (loginView.mViewListener != null) {
            // All controls need the agreement ticked; the toggle and the agreement link always pass,
            // so the state can still change and the terms can be read.
            if ((v == loginView.agreeToggle) || (v == loginView.agreementText) || loginView.agreed) {
                // The login tab shows the main view and refreshes the dropdown before the listener
                // hears about it.
                if (v == loginView.loginTab) {
                    loginView.showMainLoginView();
                    loginView.refreshEmailDropdown();
                    loginView.mViewListener
                            .onClick(LoginClickType.loginView(), LoginClickType.loginTab(), false, null);
                } else if (v == loginView.registerTab) {
                    loginView.showRegisterView();
                    loginView.mViewListener
                            .onClick(LoginClickType.loginView(), LoginClickType.registerTab(), false, null);
                } else if (v == loginView.loginButton) {
                    // The raw name is stored before submitting. Type 1 then logs in with trimmed
                    // input, and any other type registers with empty strings for the last two
                    // arguments.
                    BaseLoginAdapterImpl.sCurrentUserName = loginView.emailInput.editText.getText()
                            .toString();
                    if (loginView.getType() == 1) {
                        loginView.doEmailLogin(loginView.emailInput.editText.getText().toString().trim(),
                                loginView.passwordInput.editText.getText().toString().trim());
                    } else {
                        loginView.doEmailRegister(loginView.emailInput.editText.getText().toString().trim(),
                                loginView.passwordInput.editText.getText().toString().trim(), "", "");
                    }
                } else if (v == loginView.facebookButton) {
                    loginView.doFBSubmit();
                } else if (v == loginView.googleButton) {
                    loginView.doGSubmit();
                } else if (v == loginView.twitterButton) {
                    loginView.doTwitterSubmit();
                } else if (v == loginView.appleButton) {
                    loginView.doAppleSubmit();
                } else if (v == loginView.tryButton) {
                    // The try button reports a guestLogin event instead of calling a view method.
                    loginView.mViewListener
                            .onClick(LoginClickType.loginView(), LoginClickType.guestLogin(), false, null);
                } else if (v == loginView.resendButton) {
                    loginView.mViewListener
                            .onClick(LoginClickType.loginView(), LoginClickType.resendMail(), false, null);
                } else if (v == loginView.agreeToggle) {
                    // Flips agreed. The toggle reaches here even when agreed is false, so it is
                    // the way to unlock the other controls.
                    loginView.setAgreed(!loginView.agreed);
                } else if (v == loginView.agreementText) {
                    loginView.mViewListener
                            .onClick(LoginClickType.loginView(), LoginClickType.agreement(), false, null);
                }
            } else {
                // Reached only when agreed is false and the tap was neither the toggle nor the
                // agreement link.
                Ut.toastCenterRoundRectMsg(loginView.getContext(),
                        LocalizedText.localize("請先閱讀用戶協議和隱私協議，並將其選中"));
            }
        }
    }

}
