package com.welvaren.base.plugin.base.login.ui;

import android.content.Context;

import com.welvaren.base.plugin.base.login.AccountAnswerTarget;
import com.welvaren.utils.Ut;
import com.welvaren.utils.http.core.model.ResultHolder;

import org.json.JSONObject;

/**
 * The answer to a code request: sent, the countdown starts; not sent, the user is told why and
 * may ask again.
 */
class EmailSendCallback extends AccountAnswerTarget {

	final EmailBindLayout layout;
	final Context context;

	EmailSendCallback(EmailBindLayout layout, Context context) {
		this.layout = layout;
		this.context = context;
	}

	@Override
	protected void onAnswer(JSONObject answer) {
		layout.countDownTimer.start();
	}

	@Override
	protected void onFailed(String msg) {
		Ut.toastCenterRoundRectMsg(context, msg);
		failed();
	}

	@Override
	public void onCancelled(ResultHolder result) {
		failed();
	}

	private void failed() {
		layout.showResend();
		layout.canResend = true;
	}
}
