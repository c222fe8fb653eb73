package com.welvaren.base.plugin.base.login.view;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The host config fields that name a custom view class for each screen, tried in order.
 */
public final class ViewKeys {

	public static final List<String> LOGIN_KEYS = Collections.unmodifiableList(Arrays.asList("loginView"));
	public static final List<String> WELBACK_KEYS = Collections.unmodifiableList(Arrays.asList("welBackView"));
	public static final List<String> PROTOCOL_KEYS = Collections.unmodifiableList(Arrays.asList("protocolView"));
	public static final List<String> FORGETPWD_KEYS = Collections.unmodifiableList(Arrays.asList("forgetPwdView"));
	public static final List<String> LOGOUT_KEYS = Collections.unmodifiableList(Arrays.asList("logoutView"));
}
