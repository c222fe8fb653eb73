// Stand-in for the host app's config class that the platform layer ships with the game. The SDK
// reads its static String fields by name (WelvarenPlatLocalConfig, the custom-view loaders).
package com.ssjj.fnsdk.platform;

public class FNConfigJP {

	/** Customer-service mail name shown by the SDK. */
	public static String customerMailName = "support";
	/** Link shared to Twitter. */
	public static String twLikeUrl = "https://twitter.example/share";
	/** The login ways on, comma separated; empty: all of them. */
	public static String loginWays = "";

	/** The game's own skin of the SDK's screens (the custom-view loaders read these). */
	public static String loginView = "com.welvaren.customui.smdl.login.SmdlLoginView";
	public static String welBackView = "com.welvaren.customui.smdl.welback.SmdlWelBackView";
	public static String protocolView = "com.welvaren.customui.smdl.protocol.SmdlProtocolView";
	public static String forgetPwdView = "com.welvaren.customui.smdl.forgetpwd.SmdlForgetPwdView";
	public static String logoutView = "com.welvaren.customui.smdl.logout.SmdlLogoutView";
}
