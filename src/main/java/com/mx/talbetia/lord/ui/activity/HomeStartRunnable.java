/*
 * Runs on the UI thread when the splash delay ends: it starts HomeActivity, then has the welcome
 * activity finish itself.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;

class HomeStartRunnable implements Runnable {
	
	final SplashTimerHandler handler;

	HomeStartRunnable(SplashTimerHandler splashTimerHandler) {
		this.handler = splashTimerHandler;
	}

	@Override
	public void run() {
		Intent home = new Intent();
		home.setClass(handler.activity, HomeActivity.class);
		handler.activity.startActivity(home);
		handler.activity.finishWelcome();
	}
}
