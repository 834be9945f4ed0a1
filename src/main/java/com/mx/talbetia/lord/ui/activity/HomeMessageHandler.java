/*
 * Handles messages posted to HomeActivity's handler. Message 3 unzips activity.apkFile into
 * activity.unzipDir, and every other value is ignored.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Message;

class HomeMessageHandler extends Handler {

	final HomeActivity activity;
	HomeMessageHandler(HomeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 3:
				// Unzips only when the zip exists and the target folder does not yet exist, so a
				// repeated message 3 never unzips over an existing folder.
				if ((activity.apkFile != null) && (activity.apkFile.exists()) && (activity.unzipDir != null) && (!activity.unzipDir.exists())) {
					activity.unzipFile(activity.apkFile, activity.unzipDir);
				}

				break;
			default:
				break;
		}
	}
}
