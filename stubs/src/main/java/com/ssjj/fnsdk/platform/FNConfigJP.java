// Stand-in for the host app's config class that the platform layer ships with the game. The SDK
// reads its static String fields by name (WelvarenPlatLocalConfig, the custom-view loaders).
package com.ssjj.fnsdk.platform;

public class FNConfigJP {

	/** Customer-service mail name shown by the SDK. */
	public static String customerMailName = "support";
	/** Link shared to Twitter. */
	public static String twLikeUrl = "https://twitter.example/share";
}
