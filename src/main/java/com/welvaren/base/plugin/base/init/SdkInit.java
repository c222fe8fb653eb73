package com.welvaren.base.plugin.base.init;

import android.content.Context;

import com.welvaren.base.plugin.base.init.info.MainLoginView;
import com.welvaren.base.plugin.base.init.resource.DrawableLoader;
import com.welvaren.plugin.base.PlatLanguage;
import com.welvaren.plugin.base.event.PlatEventConstants;
import com.welvaren.plugin.base.init.config.WelvarenPlatLocalConfig;
import com.welvaren.plugin.base.init.net.WelvarenPlatUrlConfig;

/**
 * The SDK's own init. The platform sets ApiSiteConfig.sApiSite first, then calls init once with
 * a context of the app.
 */
public class SdkInit {

	public static void init(Context context) {
		DrawableLoader.init(context);
		// The local config's paths use the dir name.
		MainLoginView.getInstance().init(context);
		// The URLs are built from ApiSiteConfig.sApiSite; the terms URL set here is a default
		// that a value of the host's config (loaded next) replaces.
		new WelvarenPlatUrlConfig();
		new WelvarenPlatLocalConfig().load();
		new PlatEventConstants();
		new PlatLanguage().init(context.getApplicationContext());
	}
}
