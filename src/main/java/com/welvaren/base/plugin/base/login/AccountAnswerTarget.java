package com.welvaren.base.plugin.base.login;

import com.welvaren.base.plugin.base.init.resource.LocalizedText;
import com.welvaren.utils.Ut;
import com.welvaren.utils.http.core.model.MessageTarget;
import com.welvaren.utils.http.core.model.ResultHolder;

import org.json.JSONObject;

/**
 * Reads the login server's answer to a call: the answer with code 0 goes to onAnswer, else the
 * server's message (or a network message when there is no answer) goes to onFailed.
 */
public abstract class AccountAnswerTarget implements MessageTarget {

	@Override
	public void onResult(ResultHolder result) {
		JSONObject answer = null;
		if (result.isSuccess()) {
			try {
				answer = new JSONObject(result.getBody());
			} catch (Exception e) {
				Ut.logBaseException(e);
			}
		}
		if (answer == null) {
			onFailed(LocalizedText.localize("網絡異常，請稍後再試"));
		} else if (answer.optInt("code", -1) == 0) {
			onAnswer(answer);
		} else {
			onFailed(answer.optString("msg"));
		}
	}

	@Override
	public void onCancelled(ResultHolder result) {
	}

	protected abstract void onAnswer(JSONObject answer);

	protected abstract void onFailed(String msg);
}
