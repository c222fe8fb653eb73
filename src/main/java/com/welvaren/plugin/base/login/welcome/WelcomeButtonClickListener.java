/*
 * Sends clicks on the welcome view's fixed buttons to its `mViewListener` as a switch-account,
 * confirm or close action. The clicked view is told apart by identity against the view's
 * package-private fields.
 */
package com.welvaren.plugin.base.login.welcome;

import android.view.View;

import com.welvaren.base.plugin.base.login.ui.action.LoginClickType;

class WelcomeButtonClickListener implements View.OnClickListener
{
  final WelcomeLoginView welcomeView;

  WelcomeButtonClickListener(WelcomeLoginView welcomeView)
  {
    this.welcomeView = welcomeView;
  }

  @Override
  public void onClick(View view)
  {
    // Both icons map to the same action: the normal layout shows `switchAccountIcon`, and the temp
    // layouts show `switchAccountIconAlt`.
    if ((view == welcomeView.switchAccountIcon) || (view == welcomeView.switchAccountIconAlt))
    {
      if (welcomeView.mViewListener != null)
      {
        welcomeView.mViewListener.onClick(LoginClickType.welBackView(), LoginClickType.switchAccount(), false, null);
      }
    }
    else if (view == welcomeView.confirmButton)
    {
      if (welcomeView.mViewListener != null)
      {
        welcomeView.mViewListener.onClick(LoginClickType.welBackView(), LoginClickType.confirmLogin(), false, null);
      }
    }
    else if (view == welcomeView.closeButton)
    {
      if (welcomeView.mViewListener != null)
        welcomeView.mViewListener.onClick(LoginClickType.welBackView(), LoginClickType.close(), false, null);
    }
  }
}
