/*
 * Checks for a connected network off the UI thread and reports through the TaskCallback. Both
 * callbacks run on the new thread named "StartupChecker", so any UI work in them must be posted
 * back to the main thread.
 */
package com.mx.talbetia.lord.common.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import callback.TaskCallback;

/**
 * The network check at startup: on a worker thread it calls onSuccess when the device has a
 * connected network and onFailure when it has none.
 */
public class StartupChecker {

	public void check(final Activity activity, final TaskCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ConnectivityManager manager = (ConnectivityManager) activity
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				// A missing service or no active network means failure.
				NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
				if (info != null && info.isConnected()) {
					callback.onSuccess();
				} else {
					callback.onFailure();
				}
			}
		}, "StartupChecker").start();
	}
}
