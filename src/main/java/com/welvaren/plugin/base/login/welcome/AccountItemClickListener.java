/*
 * Turns a tap on an account-list row, or on its action button, into a login request for one login
 * way. Both views carry the row's AccountItemHolder as their tag. The holder's icon view carries
 * the image file name that AccountListAdapter.getView stored, and onClick finds the login way by
 * looking for a word inside that name.
 */
package com.welvaren.plugin.base.login.welcome;

import android.view.View;

import com.welvaren.base.plugin.base.login.ui.action.LoginClickType;

class AccountItemClickListener implements View.OnClickListener {

	final WelcomeBackView owner;

	AccountItemClickListener(WelcomeBackView wel) {
		this.owner = wel;
	}

	@Override
	public void onClick(View v) {
		WelcomeBackView.AccountItemHolder holder = (WelcomeBackView.AccountItemHolder) v.getTag();
		String btnString;
		if (holder != null) {
			// The tag holds a file name such as "google_binding.png" only after getView has filled
			// this row, so the branch depends on the image name and not on the list position.
			btnString = holder.iconView.getTag().toString();
			// The email row's image is "4399_binding.png", so that row maps to ssjjLogin. The
			// checks run in this order and the first word found wins.
			if (btnString.contains("4399")) {
				if (owner.mViewListener != null) {
					owner.mViewListener.onClick(LoginClickType.welBackView(),
							LoginClickType.ssjjLogin(), false, null);
				}
			} else if (btnString.contains("facebook")) {
				if (owner.mViewListener != null) {
					owner.mViewListener.onClick(LoginClickType.welBackView(),
							LoginClickType.facebookLogin(), false, null);
				}
			} else if (btnString.contains("google")) {
				if (owner.mViewListener != null) {
					owner.mViewListener.onClick(LoginClickType.welBackView(),
							LoginClickType.googleLogin(), false, null);
				}
			} else if (btnString.contains("twitter")) {
				if (owner.mViewListener != null) {
					owner.mViewListener.onClick(LoginClickType.welBackView(),
							LoginClickType.twitterLogin(), false, null);
				}
			}else if (btnString.contains("apple")) {
                if (owner.mViewListener != null) {
                    owner.mViewListener.onClick(LoginClickType.welBackView(),
                            LoginClickType.appleLogin(), false, null);
                }
            }
		}
	}
}
