package com.welvaren.base.plugin.base.login;

import android.app.Dialog;

import com.welvaren.base.plugin.base.login.ui.LoadingView;
import com.welvaren.utils.http.core.model.MessageTarget;
import com.welvaren.utils.http.core.model.ResultHolder;

/**
 * A login run under the loading overlay: the overlay goes when the answer comes, and a failed
 * login leads to the login view. After the player switched account the answer is dropped.
 */
class LoadingRequestTarget implements MessageTarget {

	final BaseLoginAdapterImpl adapter;
	final LoadingView loadingView;
	final MessageTarget target;

	LoadingRequestTarget(BaseLoginAdapterImpl adapter, LoadingView loadingView, MessageTarget target) {
		this.adapter = adapter;
		this.loadingView = loadingView;
		this.target = target;
	}

	@Override
	public void onResult(ResultHolder result) {
		if (adapter.mLoadingView != loadingView) {
			return;
		}
		loadingView.hideLoading();
		adapter.mLoadingView = null;
		Dialog loadingDialog = adapter.mDialog;
		target.onResult(result);
		// a login that went through has dismissed the overlay's dialog
		if (adapter.mDialog == loadingDialog) {
			adapter.showLoginView();
		}
	}

	@Override
	public void onCancelled(ResultHolder result) {
	}
}
