package com.welvaren.base.plugin.base.init.info;

import android.content.Context;

/**
 * Which game the SDK runs in: the directory name under which the game's login data is kept
 * (the app's package name).
 */
public class MainLoginView {

	private static final MainLoginView sInstance = new MainLoginView();

	private String dirName;

	public static MainLoginView getInstance() {
		return sInstance;
	}

	/**
	 * Run by the SDK's init, before the local config is loaded.
	 */
	public void init(Context context) {
		dirName = context.getPackageName();
	}

	public String getDirName() {
		return dirName;
	}
}
