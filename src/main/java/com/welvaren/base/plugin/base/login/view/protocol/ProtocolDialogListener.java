package com.welvaren.base.plugin.base.login.view.protocol;

import com.welvaren.base.plugin.base.login.callback.ProtocolListener;

/**
 * Closes the protocol dialog on either answer, then passes the answer on to the caller's
 * listener, if any.
 */
class ProtocolDialogListener implements ProtocolListener {

	final ProtocolDialog protocolDialog;
	final ProtocolListener listener;

	ProtocolDialogListener(ProtocolDialog protocolDialog, ProtocolListener listener) {
		this.protocolDialog = protocolDialog;
		this.listener = listener;
	}

	@Override
	public void onAgree() {
		dismiss();
		if (listener != null) {
			listener.onAgree();
		}
	}

	@Override
	public void onDisagree() {
		dismiss();
		if (listener != null) {
			listener.onDisagree();
		}
	}

	private void dismiss() {
		if (protocolDialog.dialog != null) {
			protocolDialog.dialog.dismiss();
		}
	}
}
