package com.welvaren.base.plugin.base.login.ui.action;

/**
 * The categories (which view) and actions (what was pressed) a view passes to its
 * OnViewListener. Every value is distinct.
 */
public final class LoginClickType {

	// categories
	public static int loginView() { return 1; }
	public static int welBackView() { return 2; }
	public static int forgetPwd() { return 3; }

	// actions
	public static int close() { return 101; }
	public static int deleteUser() { return 102; }
	public static int agreement() { return 103; }
	public static int guestLogin() { return 104; }
	public static int loginTab() { return 105; }
	public static int registerTab() { return 106; }
	public static int back() { return 107; }
	public static int sendMail() { return 108; }
	public static int resendMail() { return 109; }
	public static int switchAccount() { return 110; }
	public static int confirmLogin() { return 111; }
	public static int ssjjLogin() { return 112; }
	public static int facebookLogin() { return 113; }
	public static int googleLogin() { return 114; }
	public static int twitterLogin() { return 115; }
	public static int appleLogin() { return 116; }
}
