package com.welvaren.base.plugin.base.login;

import org.json.JSONObject;

/**
 * Hands the login server's answer to an account call to the adapter.
 */
class AccountRequestTarget extends AccountAnswerTarget {

	final BaseLoginAdapterImpl adapter;
	final AccountRequest request;

	AccountRequestTarget(BaseLoginAdapterImpl adapter, AccountRequest request) {
		this.adapter = adapter;
		this.request = request;
	}

	@Override
	protected void onAnswer(JSONObject answer) {
		adapter.onAccountSuccess(request, answer);
	}

	@Override
	protected void onFailed(String msg) {
		adapter.onAccountFailed(request, msg);
	}
}
