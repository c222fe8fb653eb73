package com.welvaren.base.plugin.base.login.ui;

import android.os.CountDownTimer;

/**
 * Counts down after a code was sent: the action text of the code field shows the seconds left, and
 * at the end the code can be asked for again.
 */
class EmailCodeTimer extends CountDownTimer {

	final EmailBindLayout layout;

	EmailCodeTimer(EmailBindLayout layout, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.layout = layout;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		layout.codeInput.setActionText((millisUntilFinished / 1000) + "s");
	}

	@Override
	public void onFinish() {
		layout.canResend = true;
		layout.showResend();
	}
}
