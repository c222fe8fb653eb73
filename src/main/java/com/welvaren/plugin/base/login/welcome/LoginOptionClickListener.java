/*
 * Turns a click on a login-option button into a login request for the welcome view. The click is
 * matched by the button's tag and forwarded to the welcome view's `mViewListener`. The tag is the
 * second entry of each `loginOptions` pair that `createOptionGrid` sets on every option it builds.
 */
package com.welvaren.plugin.base.login.welcome;

import android.view.View;

import com.welvaren.base.plugin.base.login.ui.action.LoginClickType;

class LoginOptionClickListener implements View.OnClickListener
{
  final WelcomeLoginView welcomeView;

  LoginOptionClickListener(WelcomeLoginView welcomeView)
  {
    this.welcomeView = welcomeView;
  }

  @Override
  public void onClick(View optionView)
  {
    // Matching uses `contains`, and the first hit in this order wins. A tag that matches none of
    // these does nothing, and so does any click while `mViewListener` is null.
    String tag = optionView.getTag().toString();

    if (tag.contains("4399")) {
      if (welcomeView.mViewListener != null)
        welcomeView.mViewListener.onClick(LoginClickType.welBackView(), LoginClickType.ssjjLogin(), false, null);
    } else if (tag.contains("facebook")) {
      if (welcomeView.mViewListener != null)
        welcomeView.mViewListener.onClick(LoginClickType.welBackView(), LoginClickType.facebookLogin(), false, null);
    } else if (tag.contains("google")) {
      if (welcomeView.mViewListener != null)
        welcomeView.mViewListener.onClick(LoginClickType.welBackView(), LoginClickType.googleLogin(), false, null);
    } else if (tag.contains("twitter")) {
      if (welcomeView.mViewListener != null)
        welcomeView.mViewListener.onClick(LoginClickType.welBackView(), LoginClickType.twitterLogin(), false, null);
    } else if (tag.contains("apple")) {
      if (welcomeView.mViewListener != null)
        welcomeView.mViewListener.onClick(LoginClickType.welBackView(), LoginClickType.appleLogin(), false, null);
    }
  }
}
