package com.welvaren.base.plugin.base.login.ui;

import android.view.View;

/**
 * The confirm button: hands the typed email and code to the listener.
 */
class EmailConfirmClickListener implements View.OnClickListener {

	final EmailBindLayout layout;

	EmailConfirmClickListener(EmailBindLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		if (layout.listener != null) {
			layout.listener.onCollect(layout.emailInput.getText().trim(), layout.codeInput.getText().trim());
		}
	}
}
