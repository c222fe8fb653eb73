package com.welvaren.base.plugin.base.login.view.forgetpwd.base;

import android.content.Context;

import com.welvaren.base.plugin.base.login.view.common.BasePanelView;

/**
 * Base of the forgot-password views. Type 7 is the form that sends the mail, type 8 the notice
 * that it was sent (with resend); setting the type shows that state.
 */
public abstract class BaseForgetPwdView extends BasePanelView {

	public BaseForgetPwdView(Context context) {
		super(context);
	}

	protected abstract void showForgetPwdView();

	protected abstract void showForgetPwdRepeatView();

	@Override
	public void setType(int type) {
		super.setType(type);
		if (type == 7) {
			showForgetPwdView();
		} else if (type == 8) {
			showForgetPwdRepeatView();
		}
	}
}
