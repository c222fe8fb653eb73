package com.welvaren.base.plugin.base.login.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swallows every touch on the loading overlay, so nothing beneath it reacts while a login runs.
 */
class LoadingTouchListener implements View.OnTouchListener {

	final LoadingView loadingView;

	LoadingTouchListener(LoadingView loadingView) {
		this.loadingView = loadingView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
