package com.welvaren.base.plugin.base.login.ui;

import com.welvaren.base.plugin.base.utils.ui.component.InputField;

/**
 * The email field: a code counts for the address it was sent to, so a changed address ends a
 * running countdown and a code can be asked for again.
 */
class EmailInputListener implements InputField.InputListener {

	final EmailBindLayout layout;

	EmailInputListener(EmailBindLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onTextChange(InputField field, CharSequence text) {
		if (!layout.canResend) {
			layout.countDownTimer.cancel();
			layout.canResend = true;
			layout.showResend();
		}
	}
}
