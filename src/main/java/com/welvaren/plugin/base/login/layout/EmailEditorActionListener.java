/*
 * Lets the soft keyboard's Done key on LandscapeLoginView's email and password fields submit the
 * form. It records the typed name in BaseLoginAdapterImpl, then logs in or registers depending on
 * the view's type.
 */
package com.welvaren.plugin.base.login.layout;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;

/**
 * 外部类 LandscapeLoginView 输入邮箱地址和密码时点击软键盘Done键的listener
 */
class EmailEditorActionListener implements TextView.OnEditorActionListener {

    final LandscapeLoginView loginView;

    EmailEditorActionListener(LandscapeLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            BaseLoginAdapterImpl.sCurrentUserName = loginView.emailInputPanel.editText.getText()
                    .toString();
            // Type 1 calls login, and every other type registers, passing empty strings for the
            // last two arguments.
            if (loginView.getType() == 1) {
                loginView.doEmailLogin(loginView.emailInputPanel.editText.getText()
                        .toString().trim(), loginView.passwordInputPanel.editText
                        .getText().toString().trim());
            } else {
                loginView.doEmailRegister(loginView.emailInputPanel.editText.getText()
                        .toString().trim(), loginView.passwordInputPanel.editText
                        .getText().toString().trim(), "", "");
            }
            return true;
        } else {
            return false;
        }
    }

}
