/*
 * Checks that SdkInit.init fills static URL, event-name, path and platform settings, and picks the
 * UI language from a saved region. init is run three times to show the language outcome across
 * region changes. ApiSiteConfig.sApiSite is set first, so the account URLs derive from it.
 */
package com.welvaren.base.plugin.base.init;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ssjj.fnsdk.platform.FNConfigJP;
import com.welvaren.base.plugin.base.DensityUtil;
import com.welvaren.base.plugin.base.event.EventConstants;
import com.welvaren.base.plugin.base.init.config.WelvarenLocalConfig;
import com.welvaren.base.plugin.base.init.net.ApiSiteConfig;
import com.welvaren.base.plugin.base.init.net.WelvarenUrlConfig;
import com.welvaren.plugin.base.init.config.WelvarenPlatLocalConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The SDK's init applies the platform's settings through the platform classes. */
@RunWith(RobolectricTestRunner.class)
public class SdkInitTest {

	@Test
	public void initAppliesPlatformSettings() {
		Application app = RuntimeEnvironment.getApplication();
		// Set before init, because the login, register and find-password URLs are this base with a
		// path appended.
		ApiSiteConfig.sApiSite = "http://127.0.0.1:8/";
		SdkInit.init(app);

		assertEquals("http://127.0.0.1:8/user/entry/login", WelvarenUrlConfig.sAccountLoginUrl);
		assertEquals("http://127.0.0.1:8/user/entry/register", WelvarenUrlConfig.sAccountRegisterUrl);
		assertEquals("http://127.0.0.1:8/user/entry/findpwd", WelvarenUrlConfig.sFindPwdUrl);
		assertEquals("https://privacy.game-publisher.example/terms/", WelvarenLocalConfig.sUserAgreementUrl);
		assertEquals("own_Install", EventConstants.sInstallEvent);
		assertEquals("Create role", EventConstants.sCreateRoleEvent);
		assertEquals("retention", EventConstants.sInstallRetentionEvent);
		assertEquals("game_time", EventConstants.sGameTimeEvent);
		// Compared with FNConfigJP's fields rather than literals, so the check holds whatever
		// values they have.
		assertEquals(FNConfigJP.customerMailName, WelvarenPlatLocalConfig.sCustomerMailName);
		assertEquals(FNConfigJP.twLikeUrl, WelvarenPlatLocalConfig.sTwLikeUrl);
		assertEquals("/welvaren/bin/9/", WelvarenLocalConfig.sAccountSavedPathPrefix);
		assertEquals("google", WelvarenLocalConfig.sTranslateType);
		// the login dir name is known before the platform defaults are built
		assertEquals(File.separator + "c3NqanN5X2hrL2dhbWU=" + File.separator + app.getPackageName() + File.separator + "9",
				WelvarenLocalConfig.sUidSavedPath);
		// no region: the platform's default language
		assertEquals("jp", DensityUtil.sCurrentLanguage);

		// a region the channel defines wins over "jp", and stays saved
		app.getSharedPreferences("_region_", 0).edit().putString("region", "en").commit();
		// With region en saved, init picks en over the default jp.
		SdkInit.init(app);
		assertEquals("en", DensityUtil.sCurrentLanguage);
		// Clearing the preference and running init again still yields en, not jp.
		app.getSharedPreferences("_region_", 0).edit().clear().commit();
		SdkInit.init(app);
		assertEquals("en", DensityUtil.sCurrentLanguage);
	}
}
