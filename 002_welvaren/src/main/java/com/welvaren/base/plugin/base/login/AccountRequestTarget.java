package com.welvaren.base.plugin.base.login;

import com.welvaren.base.plugin.base.init.resource.LocalizedText;
import com.welvaren.utils.Ut;
import com.welvaren.utils.http.core.model.MessageTarget;
import com.welvaren.utils.http.core.model.ResultHolder;

import org.json.JSONObject;

/**
 * Reads the login server's answer to an account call and hands it to the adapter: the answer
 * with code 0, else the server's message (or a network message when there is no answer).
 */
class AccountRequestTarget implements MessageTarget {

	final BaseLoginAdapterImpl adapter;
	final AccountRequest request;

	AccountRequestTarget(BaseLoginAdapterImpl adapter, AccountRequest request) {
		this.adapter = adapter;
		this.request = request;
	}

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
			adapter.onAccountFailed(request, LocalizedText.localize("網絡異常，請稍後再試"));
		} else if (answer.optInt("code", -1) == 0) {
			adapter.onAccountSuccess(request, answer);
		} else {
			adapter.onAccountFailed(request, answer.optString("msg"));
		}
	}

	@Override
	public void onCancelled(ResultHolder result) {
	}
}
