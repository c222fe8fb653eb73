package com.welvaren.base.plugin.base.login.ui;

import android.content.Context;

import com.welvaren.base.plugin.base.init.resource.LocalizedText;
import com.welvaren.utils.Ut;
import com.welvaren.utils.http.core.model.MessageTarget;
import com.welvaren.utils.http.core.model.ResultHolder;

import org.json.JSONObject;

/**
 * The answer to a code request: sent, the countdown starts; not sent, the user is told why and
 * may ask again.
 */
class EmailSendCallback implements MessageTarget {

	final EmailBindLayout layout;
	final Context context;

	EmailSendCallback(EmailBindLayout layout, Context context) {
		this.layout = layout;
		this.context = context;
	}

	@Override
	public void onResult(ResultHolder result) {
		String msg = LocalizedText.localize("網絡異常，請稍後再試");
		if (result.isSuccess()) {
			try {
				JSONObject answer = new JSONObject(result.getBody());
				if (answer.optInt("code", -1) == 0) {
					layout.countDownTimer.start();
					return;
				}
				msg = answer.optString("msg");
			} catch (Exception e) {
				Ut.logBaseException(e);
			}
		}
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
