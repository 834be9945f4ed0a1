/*
 * Background thread whose only work is to post a PageSetupRunnable to the activity's UI thread.
 */
package com.mx.talbetia.lord.ui.activity;

class PageLoaderThread extends Thread {
	final GameActivtiy activity;

	PageLoaderThread(GameActivtiy activtiy) {
		activity = activtiy;
	}

	public void run() {
		activity.runOnUiThread(new PageSetupRunnable(this));
	}

}
