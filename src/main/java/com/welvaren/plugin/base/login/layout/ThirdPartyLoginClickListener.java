/*
 * Dispatches LandscapeLoginView's third-party and guest login taps by the text of the clicked
 * view's tag. The social-login tags call the view's matching submit methods, the first tag opens
 * the email login view, and guestLogin reports to the view listener.
 */
package com.welvaren.plugin.base.login.layout;

import android.view.View;

import com.welvaren.base.plugin.base.login.ui.action.LoginClickType;

/**
 * 外部类 LandscapeLoginView 里第三方登录，游客模式等的点击listener
 */
class ThirdPartyLoginClickListener implements View.OnClickListener {

    final LandscapeLoginView loginView;
    ThirdPartyLoginClickListener(LandscapeLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View v) {
        // Each view must carry a non-null tag. Its text is matched exactly, and an unknown tag
        // does nothing.
        String tag = v.getTag().toString();
        if (tag.equals("4399Login")) {
            loginView.showEmailLoginView();
        } else if (tag.equals("twitterLogin")) {
            loginView.doTwitterSubmit();
        } else if (tag.equals("facebookLogin")) {
            loginView.doFBSubmit();
        } else if (tag.equals("googleLogin")) {
            loginView.doGSubmit();
        } else if (tag.equals("appleLogin")) {
            loginView.doAppleSubmit();
        } else if (tag.equals("guestLogin")) {
            // Guest login is dropped silently when no view listener is set.
            if (loginView.mViewListener != null) {
                loginView.mViewListener
                        .onClick(LoginClickType.loginView(), LoginClickType.guestLogin(), false, null);
            }
        }
    }

}
