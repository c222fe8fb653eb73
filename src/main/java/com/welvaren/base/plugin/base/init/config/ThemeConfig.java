package com.welvaren.base.plugin.base.init.config;

/**
 * Theme colours shared by the SDK's screens, as strings for Color.parseColor.
 */
public final class ThemeConfig {

	/** Colour of the highlighted part of a message, e.g. the user name on the loading overlay. */
	public static final String HIGHLIGHT_COLOR = "#FFFFE890";

	private ThemeConfig() {
	}
}
