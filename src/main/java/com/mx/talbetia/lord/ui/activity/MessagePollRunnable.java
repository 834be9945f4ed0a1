/*
 * Endless loop that, while autoScrolling is set, sends the current bannerIndex to
 * autoScrollHandler and then advances the banner.
 */
package com.mx.talbetia.lord.ui.activity;

class MessagePollRunnable implements Runnable {
	final GameActivtiy activity;

	MessagePollRunnable(GameActivtiy activtiy) {
		activity = activtiy;
	}

	@Override
	public void run() {
		while (true) {
			if (activity.autoScrolling) {
				activity.autoScrollHandler.sendEmptyMessage(activity.bannerIndex.get());
				activity.advanceBanner();
			}
		}
	}
}
