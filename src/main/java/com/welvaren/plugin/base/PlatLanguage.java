/*
 * Sets the platform's default language to "jp", and copies any non-empty "region" value from the
 * "_region_" store into the "language" preference before the base class applies the region
 * language.
 */
package com.welvaren.plugin.base;

import android.content.Context;

import com.welvaren.base.plugin.base.DensityUtil;
import com.welvaren.utils.Ut;

public class PlatLanguage extends DensityUtil {

	@Override
	protected void setDefaultLanguage() {
		sCurrentLanguage = "jp";
	}

	@Override
	protected void applyRegionLanguage(Context context) {
		// 如果渠道中定义了语言配置则优先取渠道中的配置
		String language = Ut.getStringParam(context, "_region_", "region", "");
		if(!Ut.isStringEmpty(language)){
			Ut.setStringParam(context, "welvaren_hw_lang_pref", "language", language);
		}

		super.applyRegionLanguage(context);
	}
}
