package com.welvaren.base.plugin.base.init.net;

/**
 * Base URL of the account server, ending in "/". The platform sets it before the SDK's init,
 * which builds the request URLs from it.
 */
public class ApiSiteConfig {

	public static String sApiSite = "";
}
