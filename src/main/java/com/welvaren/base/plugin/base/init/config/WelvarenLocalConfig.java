package com.welvaren.base.plugin.base.init.config;

import com.welvaren.base.plugin.base.init.info.MainLoginView;
import com.welvaren.utils.Ut;

import java.io.File;

/**
 * Local settings of the SDK: defaults of the platform, then the values the host app's config
 * class gives (read by field name).
 */
public class WelvarenLocalConfig {

	public static String sAccountSavedPathPrefix;
	public static String sNewPlat;
	public static String sUidSavedPath;
	public static String sTranslateType;
	/** 用户协议 */
	public static String sUserAgreementUrl;
	/** 隐私协议 */
	public static String sUserPrivacyUrl;

	/** The host app's config class, null when the app has none. */
	protected Class<?> configClass;
	private static Class<?> sConfigClass;

	/**
	 * Run by the SDK's init.
	 */
	public void load() {
		String name = getConfigClassName();
		if (name != null) {
			try {
				configClass = Class.forName(name);
			} catch (Exception e) {
				Ut.logBaseException(e);
			}
		}
		sConfigClass = configClass;
		applyPlatDefaults();
		loadCustomFields();
	}

	/**
	 * The host's config class that the last load found, for the readers outside the config
	 * (custom views, login ways); null before the SDK's init.
	 */
	public static Class<?> getConfigClass() {
		return sConfigClass;
	}

	/**
	 * The platform names its host's config class; without one only the defaults apply.
	 */
	protected String getConfigClassName() {
		return null;
	}

	protected void applyPlatDefaults() {
		sAccountSavedPathPrefix = "/welvaren/bin/";
		sNewPlat = "1";
		sUidSavedPath = File.separator + "welvaren" + File.separator + MainLoginView.getInstance().getDirName();
		sTranslateType = "";
	}

	/**
	 * The platform reads its own fields from the host's config class here.
	 */
	protected void loadCustomFields() {
	}
}
