package com.welvaren.base.plugin.base.config;

import android.view.View;

import com.welvaren.base.plugin.base.init.config.WelvarenLocalConfig;
import com.welvaren.utils.Ut;

import java.util.Map;

/**
 * Which login ways (facebook, google, twitter, apple) are on. The host config names them in its
 * field "loginWays", comma separated; where it names none, every way is on.
 */
public class LoginWaySwitch {

	private static LoginWaySwitch sInstance;

	public static LoginWaySwitch getInstance() {
		if (sInstance == null) {
			sInstance = new LoginWaySwitch();
		}
		return sInstance;
	}

	public boolean isEnabled(String way) {
		String ways = Ut.getStaticStringField(WelvarenLocalConfig.getConfigClass(), "loginWays", "");
		if (Ut.isStringEmpty(ways)) {
			return true;
		}
		for (String name : ways.split(",")) {
			if (name.trim().equals(way)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Shows each view whose way is on and hides the others; the keys are the way names.
	 */
	public void setSocialViews(Map<String, View> views) {
		for (Map.Entry<String, View> entry : views.entrySet()) {
			entry.getValue().setVisibility(isEnabled(entry.getKey()) ? View.VISIBLE : View.GONE);
		}
	}
}
