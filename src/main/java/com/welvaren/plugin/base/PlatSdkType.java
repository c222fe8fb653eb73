/*
 * Holds the package type string that identifies this SDK build.
 */
package com.welvaren.plugin.base;

public class PlatSdkType {

	/**
	 * 当前包类型
	 */
	public static final String TYPE = "hw2-jp";
}
