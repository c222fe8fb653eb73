package com.welvaren.base.plugin.base.login.email;

/**
 * Email verification: the scenes a verification code is asked for.
 */
public final class EmailVerify {

	public enum Scene {
		/** binding an email address to the current account */
		BIND_EMAIL
	}

	private EmailVerify() {
	}
}
