/*
 * Handler for the welcome screen's timer. On message 1 it stops the timer and posts
 * HomeStartRunnable to the UI thread, which moves on to the home screen.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Message;

class SplashTimerHandler extends Handler {
	
	final WelcomeActivity activity;

	SplashTimerHandler(WelcomeActivity welcomeActivity) {
		this.activity = welcomeActivity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			// Cancelled first so the timer posts no further messages while the switch is under
			// way.
			activity.timer.cancel();
			activity.runOnUiThread(new HomeStartRunnable(this));
			break;
		}
		super.handleMessage(message);
	}
}
