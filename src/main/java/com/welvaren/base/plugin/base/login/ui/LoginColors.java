package com.welvaren.base.plugin.base.login.ui;

/**
 * Colours of the login overlays.
 */
public final class LoginColors {

	/** Background of the switch-account button on the loading overlay. */
	public static final int SWITCH_BUTTON_COLOR = 0xFFDCA973;

	private LoginColors() {
	}
}
