/*
 * Runs one package download off the main thread and turns its result into a single final message
 * for the handler.
 */
package com.mx.talbetia.lord.common.update;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.File;

/**
 * Downloads the package with UpdateManager.downloadApk, which posts 0 (progress in obj) and 1 (all
 * bytes read) to the handler; then posts 3 with the File when the whole package arrived, else 2.
 */
class DownloadApkThread extends Thread {
	private final String apkHref;
	private final Context context;
	private final Handler handler;

	DownloadApkThread(String apkHref, Context context, Handler handler) {
		this.apkHref = apkHref;
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void run() {
		// The static counter is reset before each run, so bytes from an earlier download do not
		// count toward this one.
		UpdateManager.downloadedBytes = 0;
		File apkFile = UpdateManager.downloadApk(apkHref, context, handler);
		Message msg = new Message();
		// A file that exists but holds fewer than totalBytes still yields 2.
		if (apkFile != null && apkFile.exists() && UpdateManager.downloadedBytes == UpdateManager.totalBytes) {
			msg.what = 3;
			msg.obj = apkFile;
		} else {
			msg.what = 2;
		}
		handler.sendMessage(msg);
	}
}
