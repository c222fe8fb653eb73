package com.welvaren.base.plugin.base.login;

import com.welvaren.utils.Ut;

import org.json.JSONObject;

/**
 * The answer to the bind request: bound, the adapter keeps the email and closes the panel; not
 * bound, the player is told why and may try again.
 */
class EmailBindTarget extends AccountAnswerTarget {

	final BaseLoginAdapterImpl adapter;
	final String uid;
	final String email;

	EmailBindTarget(BaseLoginAdapterImpl adapter, String uid, String email) {
		this.adapter = adapter;
		this.uid = uid;
		this.email = email;
	}

	@Override
	protected void onAnswer(JSONObject answer) {
		adapter.onEmailBound(uid, email);
	}

	@Override
	protected void onFailed(String msg) {
		Ut.toastCenterRoundRectMsg(adapter.mActivity, msg);
	}
}
