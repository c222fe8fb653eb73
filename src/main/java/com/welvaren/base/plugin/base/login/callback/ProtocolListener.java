package com.welvaren.base.plugin.base.login.callback;

/**
 * The answer given in the protocol dialog.
 */
public interface ProtocolListener {

	void onAgree();

	void onDisagree();
}
