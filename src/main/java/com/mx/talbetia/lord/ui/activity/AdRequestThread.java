/*
 * Starts a thread whose only work is to post an AdRequestRunnable to the UI thread, so the ad
 * request is made there; the fragment's context must be an Activity.
 */
package com.mx.talbetia.lord.ui.activity;

import android.app.Activity;

final class AdRequestThread extends Thread {
	
	final PanicBuyingFragment owner;

		AdRequestThread(PanicBuyingFragment panicBuyingFragment) {
			super();
			owner=panicBuyingFragment;
		}

		@Override
		public void run() {
			((Activity)owner.context).runOnUiThread(new AdRequestRunnable(this));
		}
		
	}
