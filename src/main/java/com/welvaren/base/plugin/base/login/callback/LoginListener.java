package com.welvaren.base.plugin.base.login.callback;

/**
 * What the SDK hands back to the platform that opened the login.
 */
public interface LoginListener {

	void onLoginSuccess(String userName, String uid, String token);

	void onLoginCancel();

	void onLogout();
}
