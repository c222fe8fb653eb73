/*
 * Lets the soft keyboard's Done key on EmailLoginView's email and password fields submit the form.
 * Type 1 logs in with the trimmed text, and any other type registers with empty strings for the
 * last two arguments.
 */
package com.welvaren.plugin.base.login.layout;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EmailLoginEditorActionListener implements TextView.OnEditorActionListener {

    final EmailLoginView loginView;

    EmailLoginEditorActionListener(EmailLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only Done is consumed by returning true; other editor actions return false, so the
        // system handles them as usual.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (loginView.getType() == 1) {
                loginView.doEmailLogin(loginView.emailInput.editText.getText()
                        .toString().trim(), loginView.passwordInput.editText.getText()
                        .toString().trim());
            } else {
                loginView.doEmailRegister(loginView.emailInput.editText.getText()
                        .toString().trim(), loginView.passwordInput.editText.getText()
                        .toString().trim(), "", "");
            }
            return true;
        } else {
            return false;
        }
    }

}
