/*
 * Moves the banner pager to the page index carried in each message's what field.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Message;

class GamePageHandler extends Handler {
	final GameActivtiy activity;

	GamePageHandler(GameActivtiy activtiy) {
		activity = activtiy;
	}

	public void handleMessage(Message msg) {
		activity.bannerPager.setCurrentItem(msg.what);
		super.handleMessage(msg);
	};
}
