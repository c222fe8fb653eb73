package com.welvaren.base.plugin.base.event;

/**
 * Names of the events the SDK reports. A platform subclass renames them in its constructor.
 */
public class EventConstants {

	public static String sInstallEvent;
	public static String sCreateRoleEvent;
	public static String sInstallRetentionEvent;
	public static String sGameTimeEvent;

	public EventConstants() {
		sInstallEvent = "install";
		sCreateRoleEvent = "create_role";
		sInstallRetentionEvent = "retention";
		sGameTimeEvent = "game_time";
	}
}
