/*
 * Overrides the base login and register URLs with paths under ApiSiteConfig.sApiSite, and sets the
 * user agreement URL in WelvarenLocalConfig.
 */
package com.welvaren.plugin.base.init.net;

import com.welvaren.base.plugin.base.init.config.WelvarenLocalConfig;
import com.welvaren.base.plugin.base.init.net.ApiSiteConfig;
import com.welvaren.base.plugin.base.init.net.WelvarenUrlConfig;

/**
 * 日本平台的url配置
 */
public class WelvarenPlatUrlConfig extends WelvarenUrlConfig {

	public WelvarenPlatUrlConfig() {
		super();
		// Concatenated once in the constructor, so a later change to sApiSite does not change
		// these URLs.
		sAccountLoginUrl = ApiSiteConfig.sApiSite + "user/entry/login";
		// 注册
		sAccountRegisterUrl = ApiSiteConfig.sApiSite + "user/entry/register";
		// 用户协议或服务条款
		WelvarenLocalConfig.sUserAgreementUrl = "https://privacy.game-publisher.example/terms/";
	}
}
