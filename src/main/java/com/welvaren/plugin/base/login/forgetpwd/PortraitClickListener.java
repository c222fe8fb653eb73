/*
 * Routes clicks from the portrait dialog to its mViewListener, and identifies the button by
 * comparing the view with the owner's fields. Back reports a forgetPwd/back action when getType()
 * returns 7 and otherwise calls setType(7). Send and resend both pass the trimmed account text and
 * owner.mType, and differ only in their action type. Clicks do nothing while mViewListener is
 * null.
 */
package com.welvaren.plugin.base.login.forgetpwd;

import android.view.View;

import com.welvaren.base.plugin.base.login.ui.action.LoginClickType;
import com.welvaren.net.SsjjHaiWaiParams;

class PortraitClickListener implements View.OnClickListener {

	final ForgetPwdPortraitView owner;

	PortraitClickListener(ForgetPwdPortraitView forgetPwdPortraitView) {
		owner = forgetPwdPortraitView;
	}

	@Override
	public void onClick(View v) {
		if (owner.mViewListener != null) {

			if (v == owner.backButton) {
				if(owner.getType() == 7){
					owner.mViewListener.onClick(LoginClickType.forgetPwd(), LoginClickType.back(), false, null);
				}else {
					owner.setType(7);
				}

			} else if (v == owner.sendButton) {
				// Trimmed, so leading and trailing spaces never reach the request.
				String t = owner.inputView.editText.getText().toString().trim();
				SsjjHaiWaiParams p = new SsjjHaiWaiParams();
				p.add("userName", t);
				p.addObj("loginType", owner.mType);
				owner.mViewListener.onClick(LoginClickType.forgetPwd(), LoginClickType.sendMail(), false, p);
			} else if(v == owner.resendButton){

				String t = owner.inputView.editText.getText().toString().trim();
				SsjjHaiWaiParams p = new SsjjHaiWaiParams();
				p.add("userName", t);
				p.addObj("loginType", owner.mType);
				owner.mViewListener.onClick(LoginClickType.forgetPwd(), LoginClickType.resendMail(), false, p);
			}
		}
	}
}
