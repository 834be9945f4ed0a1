package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.mx.store8172.R;

/**
 * 验证码倒计时Handler
 */
class RegisterCountdownHandler extends Handler {
	final RegisterActivity activity;
	
	RegisterCountdownHandler(RegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				// Message 1 is one tick: while time remains it blocks new SMS requests, counts
				// down by one, shows the remaining seconds and posts the next tick one second
				// later unless the activity is destroyed. Starting from 60, the first tick shows
				// 59, and the tick that finds 0 posts message 2.
				if (activity.countdownSeconds > 0) {
					activity.smsAllowed = false;
					activity.countdownSeconds -= 1;
					activity.smsVerificationButton.setText(String.format(activity.getResources()
							.getString(R.string.re_acquisition2), activity.countdownSeconds));
					if (! activity.destroyed) {
						activity.handler.sendEmptyMessageDelayed(1, 1000L);
					}
				} else {
					activity.handler.sendEmptyMessage(2);
				}
				break;
			// Message 2 resets the label, calls requestSendCode, allows SMS again and restores the
			// 60-second start value for the next round.
			case 2:
				activity.smsVerificationButton.setText(activity.getResources().getString(R.string.re_acquisition3));
				activity.requestSendCode();
				activity.smsAllowed = true;
				activity.countdownSeconds = 60L;
				break;
			default:
				break;
		}
	}
}
