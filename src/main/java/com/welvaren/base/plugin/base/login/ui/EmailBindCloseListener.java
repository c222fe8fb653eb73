package com.welvaren.base.plugin.base.login.ui;

import android.view.View;

/**
 * The close icon: tells the listener the panel is to be closed.
 */
class EmailBindCloseListener implements View.OnClickListener {

	final EmailBindLayout layout;

	EmailBindCloseListener(EmailBindLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		if (layout.listener != null) {
			layout.listener.onClose();
		}
	}
}
