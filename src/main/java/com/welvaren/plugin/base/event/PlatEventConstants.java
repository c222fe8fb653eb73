/*
 * Replaces the base class's event names for install, role creation, retention and game time with
 * this platform's names.
 */
package com.welvaren.plugin.base.event;

import com.welvaren.base.plugin.base.event.EventConstants;

public class PlatEventConstants extends EventConstants {

	public PlatEventConstants() {
		super();
		// 安装
		sInstallEvent = "own_Install";
		// 角色名创角
		sCreateRoleEvent = "Create role";
		// 第N日的留存
		sInstallRetentionEvent = "retention";
		// 游戏时长
		sGameTimeEvent = "game_time";
	}

}
