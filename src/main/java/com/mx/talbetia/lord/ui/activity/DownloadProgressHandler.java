/*
 * Applies download messages to GameActivtiy's per-row arrays, using the bundle's "position" int as
 * the row index. Messages with what 0 and 1 set status 1 or 2 and copy "progress". What 2 sets
 * status 3. What 3 sets status 4 and installs the APK when "APKpath" is non-empty. Each handled
 * case refreshes gameAdapter, and unknown codes do nothing.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class DownloadProgressHandler extends Handler {
	final GameActivtiy activity;

	DownloadProgressHandler(GameActivtiy gameActivtiy) {
		activity = gameActivtiy;
	}

	public void handleMessage(Message msg) {
		Bundle data = msg.getData();
		int pos = data.getInt("position");
		switch (msg.what) {
		case 0:
			activity.statuses[pos] = 1;
			activity.downloadProgress[pos] = data.getInt("progress");
			activity.gameAdapter.notifyDataSetChanged();
			break;
		case 1:
			activity.statuses[pos] = 2;
			activity.downloadProgress[pos] = data.getInt("progress");
			activity.gameAdapter.notifyDataSetChanged();
			break;
		case 2:
			activity.statuses[pos] = 3;
			activity.gameAdapter.notifyDataSetChanged();
			break;
		case 3:
			activity.statuses[pos] = 4;
			String APKpath = data.getString("APKpath");
			if (APKpath != null && !APKpath.equals("")) {
				activity.installApk(APKpath);
			}
			activity.gameAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
