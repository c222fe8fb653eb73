/*
 * Platform local config. It reads two extra static string fields from the config class named by
 * getConfigClassName, and overrides base defaults for save paths, the new-plat flag and the
 * translation type.
 */
package com.welvaren.plugin.base.init.config;

import com.welvaren.base.plugin.base.init.config.WelvarenLocalConfig;
import com.welvaren.base.plugin.base.init.info.MainLoginView;
import com.welvaren.utils.Ut;

import java.io.File;

/**
 * 日本相关bean
 */
public class WelvarenPlatLocalConfig extends WelvarenLocalConfig {
	
	/** 客服邮箱名称 */
	public static String sCustomerMailName;
	/** 分享的链接地址 */
	public static String sTwLikeUrl;
	
	@Override
    protected void loadCustomFields() {
    	super.loadCustomFields();
    	// An empty string is passed as the fallback for each of the two fields.
    	sCustomerMailName = Ut.getStaticStringField(configClass, "customerMailName", "");
    	sTwLikeUrl = Ut.getStaticStringField(configClass, "twLikeUrl", "");
    }

	@Override
	protected String getConfigClassName() {
		return "com.ssjj.fnsdk.platform.FNConfigJP";
	}

	@Override
	protected void applyPlatDefaults() {
		super.applyPlatDefaults();
		sAccountSavedPathPrefix = "/welvaren/bin/9/";
    	sNewPlat = "0";
    	// Joins three segments with File.separator; the middle segment is the directory name from
    	// MainLoginView.
    	sUidSavedPath = File.separator + Ut.decodeBase64ToString("c3NqanN5X2hrL2dhbWU=") + File.separator + MainLoginView.getInstance().getDirName() + File.separator + "9";
    	// translate类型使用google
    	sTranslateType = "google";
	}

}
