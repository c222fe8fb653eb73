package com.welvaren.base.plugin.base.login;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One account call: its URL and form fields, and what the adapter does with the answer
 * (the call's key: login, register or findpwd).
 */
class AccountRequest {

	static final String KEY_LOGIN = "login";
	static final String KEY_REGISTER = "register";
	static final String KEY_FIND_PWD = "findpwd";

	final String key;
	final String url;
	final Map<String, String> params = new LinkedHashMap<String, String>();

	AccountRequest(String key, String url) {
		this.key = key;
		this.url = url;
	}

	AccountRequest add(String name, String value) {
		params.put(name, value);
		return this;
	}
}
