package com.welvaren.base.plugin.base.login.ui;

import android.content.Context;
import android.view.View;

import com.welvaren.base.plugin.base.init.net.WelvarenUrlConfig;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;

import org.json.JSONObject;

/**
 * The "get code" action of the code field: asks for a code for the current account, unless a
 * request or the countdown is still running.
 */
class EmailCodeClickListener implements View.OnClickListener {

	final EmailBindLayout layout;
	final Context context;

	EmailCodeClickListener(EmailBindLayout layout, Context context) {
		this.layout = layout;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		if (layout.canResend) {
			layout.showSending();
			JSONObject current = BaseLoginAdapterImpl.getInstance().getCurrentUser();
			layout.sendEmailCode(context, current.optString("token"), WelvarenUrlConfig.sEmailVerifyUrl,
					current.optString("uid"), BaseLoginAdapterImpl.getInstance().getBoundEmail());
		}
	}
}
