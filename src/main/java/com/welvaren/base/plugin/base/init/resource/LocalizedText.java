package com.welvaren.base.plugin.base.init.resource;

/**
 * Text of the views for the current language (com.welvaren.base.plugin.base.DensityUtil.sCurrentLanguage). The views pass
 * their source text as the key.
 */
public class LocalizedText {

	/**
	 * No translation table ships with the SDK for any language, so the source text is the text
	 * for DensityUtil.sCurrentLanguage and comes back as it is.
	 */
	public static String localize(String text) {
		return text;
	}
}
