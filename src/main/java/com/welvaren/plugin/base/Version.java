/*
 * Holds the SDK version number as a constant string.
 */
package com.welvaren.plugin.base;

public class Version {

	/**
	 * SDK版本号
	 */
	public static final String SDK_VERSION = "4.0.2.1";
}
