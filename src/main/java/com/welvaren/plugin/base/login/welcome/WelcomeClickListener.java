/*
 * Sends taps on the welcome view's switch-account icon or portrait as switchAccount, and on its
 * confirm button as confirmLogin, to the owner's mViewListener. It compares the clicked view with
 * those fields, and any other view or a null listener does nothing.
 */
package com.welvaren.plugin.base.login.welcome;

import android.view.View;

import com.welvaren.base.plugin.base.login.ui.action.LoginClickType;

class WelcomeClickListener implements View.OnClickListener {

	final WelcomeBackView owner;

	WelcomeClickListener(WelcomeBackView wel) {
		this.owner = wel;
	}

	@Override
	public void onClick(View v) {
		if (v == owner.switchAccountIcon || v == owner.switchAccountPortrait) {
			if (owner.mViewListener != null) {
				owner.mViewListener.onClick(LoginClickType.welBackView(),
						LoginClickType.switchAccount(), false, null);
			}
		} else if (v == owner.confirmButton) {
			if (owner.mViewListener != null) {
				owner.mViewListener.onClick(LoginClickType.welBackView(),
						LoginClickType.confirmLogin(), false, null);
			}
		}
	}
}
