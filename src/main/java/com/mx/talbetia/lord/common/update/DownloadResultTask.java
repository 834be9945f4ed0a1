/*
 * Runs FileDownloader.download on a worker thread and, when the file is complete, sends what 3
 * with its path to the handler. Incomplete or failed downloads send nothing. FileDownloader keeps
 * its byte counts in static fields, so the download and the completeness check run together under
 * a lock on FileDownloader.class.
 */
package com.mx.talbetia.lord.common.update;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.File;

class DownloadResultTask implements Runnable {

	private final File file;
	private final Context context;
	/**
	 * Passed straight through as FileDownloader.download's isExternalStorage argument.
	 */
	private final boolean overwrite;
	private final String url;
	private final String fileName;
	private final Handler handler;

	DownloadResultTask(Context context, String fileHref,
			String fileName,
			File file, boolean overwrite, Handler handler) {
		this.context = context;
		this.url = fileHref;
		this.fileName = fileName;
		this.file = file;
		this.overwrite = overwrite;
		this.handler = handler;
	}

	@Override
	public void run() {
		File returnFile;
		boolean complete;
		// downloads running at once share FileDownloader's byte counts: one at a time
		synchronized (FileDownloader.class) {
			returnFile = FileDownloader.download(context, url,
					fileName, file, overwrite);
			// Read inside the lock, before another task can reset the shared counters. For
			// example, 2048 of 2048 bytes gives true.
			complete = FileDownloader.downloadedBytes == FileDownloader.totalBytes;
		}
		// download returns the File it was given, so exists() is what shows whether anything was
		// written. A null handler means no message is sent.
		if (returnFile != null && returnFile.exists()
				&& complete && handler != null
				&& !handler.equals("")) {
			Bundle data = new Bundle();
			data.putString("APKpath", returnFile.getPath());
			Message msg = new Message();
			msg.what = 3;
			msg.setData(data);

			handler.sendMessage(msg);
		}
	}
}
