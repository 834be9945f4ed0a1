/*
 * Starts an ApkDownloadTask on a new thread, so the caller returns at once and all progress and
 * results arrive later through the handler.
 */
package com.mx.talbetia.lord.common.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

@SuppressLint("WorldReadableFiles")
public class DownloadLauncher {

	/**
	 * 启动下载
	 * 
	 * @param context
	 * @param apkHref
	 * @param handler
	 * @param fileName
	 * @param position
	 */
	public static void start2(Context context, String apkHref, Handler handler,
			String fileName, int position) {
		// One new, unpooled thread per call. Messages reach the handler on the looper it was
		// created with.
		new Thread(new ApkDownloadTask(apkHref, fileName, context, position,
				handler)).start();
	}

}
