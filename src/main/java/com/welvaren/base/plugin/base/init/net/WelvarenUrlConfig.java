package com.welvaren.base.plugin.base.init.net;

/**
 * URLs of the account calls, built from ApiSiteConfig.sApiSite when constructed. A platform
 * subclass sets the login and register URLs.
 */
public class WelvarenUrlConfig {

	public static String sAccountLoginUrl;
	public static String sAccountRegisterUrl;
	/** 找回密码 */
	public static String sFindPwdUrl;
	/** 邮箱验证码 */
	public static String sEmailVerifyUrl;
	/** 绑定邮箱 */
	public static String sEmailBindUrl;

	public WelvarenUrlConfig() {
		sFindPwdUrl = ApiSiteConfig.sApiSite + "user/entry/findpwd";
		sEmailVerifyUrl = ApiSiteConfig.sApiSite + "user/email/verify";
		sEmailBindUrl = ApiSiteConfig.sApiSite + "user/email/bind";
	}
}
