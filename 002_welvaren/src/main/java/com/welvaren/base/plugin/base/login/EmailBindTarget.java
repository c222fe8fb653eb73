package com.welvaren.base.plugin.base.login;

import com.welvaren.base.plugin.base.init.resource.LocalizedText;
import com.welvaren.utils.Ut;
import com.welvaren.utils.http.core.model.MessageTarget;
import com.welvaren.utils.http.core.model.ResultHolder;

import org.json.JSONObject;

/**
 * The answer to the bind request: bound, the adapter keeps the email and closes the panel; not
 * bound, the player is told why and may try again.
 */
class EmailBindTarget implements MessageTarget {

	final BaseLoginAdapterImpl adapter;
	final String uid;
	final String email;

	EmailBindTarget(BaseLoginAdapterImpl adapter, String uid, String email) {
		this.adapter = adapter;
		this.uid = uid;
		this.email = email;
	}

	@Override
	public void onResult(ResultHolder result) {
		String msg = LocalizedText.localize("網絡異常，請稍後再試");
		if (result.isSuccess()) {
			try {
				JSONObject answer = new JSONObject(result.getBody());
				if (answer.optInt("code", -1) == 0) {
					adapter.onEmailBound(uid, email);
					return;
				}
				msg = answer.optString("msg");
			} catch (Exception e) {
				Ut.logBaseException(e);
			}
		}
		Ut.toastCenterRoundRectMsg(adapter.mActivity, msg);
	}

	@Override
	public void onCancelled(ResultHolder result) {
	}
}
