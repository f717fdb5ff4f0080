/*
 * Counts down once per second on the activity's handler, showing the remaining seconds.
 */
package com.telvara.intrasame.activity;

class VerifyCodeCountdownRunnable implements Runnable {
	final LoginAndRegisterActivity activity;

	VerifyCodeCountdownRunnable(LoginAndRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.tvGetVerifyCode.setText("(" + activity.countdownSeconds + ") 重新获取");
		// At zero, it shows (0) once, then stops repeating and ends the requesting state; starting
		// at 60 gives 61 ticks.
		if (activity.countdownSeconds != 0) {
			activity.countdownSeconds -= 1;
			activity.handler.postDelayed(activity.countdownRunnable, 1000);
		} else {
			activity.handler.removeCallbacks(activity.countdownRunnable);
			activity.setVerifyCodeRequesting(false);
		}
	}
}
