package com.welvaren.base.plugin.base.login.ui.listener;

import com.welvaren.net.SsjjHaiWaiParams;

/**
 * What a shown view reports: where the click came from (a LoginClickType category), what it asks
 * for (a LoginClickType action), and the values it hands over (null when none).
 */
public interface OnViewListener {

	void onClick(int category, int action, boolean isAuto, SsjjHaiWaiParams params);
}
