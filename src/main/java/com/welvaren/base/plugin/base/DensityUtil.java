package com.welvaren.base.plugin.base;

import android.content.Context;

import com.welvaren.utils.Ut;

/**
 * Chooses the SDK's language: the platform's default first, then the language saved in the
 * preferences, which wins when there is one.
 */
public class DensityUtil {

	/** The language the views' text is given in. */
	public static String sCurrentLanguage;

	/**
	 * Run by the SDK's init.
	 */
	public void init(Context context) {
		setDefaultLanguage();
		applyRegionLanguage(context);
	}

	protected void setDefaultLanguage() {
		sCurrentLanguage = "tw";
	}

	protected void applyRegionLanguage(Context context) {
		String language = Ut.getStringParam(context, "welvaren_hw_lang_pref", "language", "");
		if (!Ut.isStringEmpty(language)) {
			sCurrentLanguage = language;
		}
	}
}
