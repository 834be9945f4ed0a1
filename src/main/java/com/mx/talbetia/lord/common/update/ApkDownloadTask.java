/*
 * Downloads one file over HTTP GET on a worker thread and reports its state to a Handler as
 * Messages. Every message's data carries the caller's position, so one handler can follow several
 * downloads. The file goes to the root of external storage when it is mounted, otherwise to
 * app-private storage, replacing any file of that name. While bytes arrive it sends what 0 with a
 * whole percentage whenever that changes, and what 1 with the path once the count reaches the
 * advertised length. When the stream ends it sends what 3 with the path if the count equals the
 * length, otherwise what 2.
 */
package com.mx.talbetia.lord.common.update;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.mx.talbetia.lord.common.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * run() blocks on the network and on disk, so it runs on the thread that DownloadLauncher.start2
 * creates.
 */
class ApkDownloadTask implements Runnable {

	private final String apkHref;
	private final String fileName;
	private final Context context;
	/**
	 * Echoed back unchanged under "position" in every message's data.
	 */
	private final int position;
	private final Handler handler;

	ApkDownloadTask(String apkHref, String fileName, Context context,
			int position, Handler handler) {
		this.apkHref = apkHref;
		this.fileName = fileName;
		this.context = context;
		this.position = position;
		this.handler = handler;
	}

	@Override
	public void run() {
		File apkFile = null;

		OutputStream outputStream = null;
		InputStream inputStream = null;
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(apkHref);
		// Stays -1 if the request fails before a response. The final check then compares it with 0
		// downloaded bytes and sends what 2.
		long totalBytes = -1;
		int downloadedBytes = 0;
		int progress = 0;

		try {

			HttpResponse response = httpClient.execute(httpGet);
			HttpEntity httpEntity = response.getEntity();
			// A length of -1, meaning unknown, never equals the byte count, so such a download
			// ends with what 2.
			totalBytes = httpEntity.getContentLength();
			inputStream = httpEntity.getContent();
			if (inputStream != null) {
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {

					apkFile = new File(Environment.getExternalStorageDirectory(), fileName
									);

					// Any earlier file of the same name is discarded, so the download always
					// starts from byte 0.
					if (apkFile.exists()) {
						apkFile.delete();
						downloadedBytes = 0;
					}

					FileUtils.prepareFile(apkFile);
					outputStream = new FileOutputStream(apkFile);

				} else {

					// Without mounted external storage, the file lives in the app's private files
					// directory under the same name. MODE_WORLD_READABLE lets other apps read it.
					apkFile = context.getFileStreamPath(fileName);
					if (apkFile.exists()) {
						apkFile.delete();
						downloadedBytes = 0;
					}

				outputStream = context.openFileOutput(fileName,
							Context.MODE_WORLD_READABLE);
			}

				byte[] buffer = new byte[1024];
				int len;
				// Last percentage reported. Starting at -1 makes the first chunk always send a
				// message, even at 0%.
				int percentage = -1;
				while (-1 != (len = inputStream.read(buffer))) {
					downloadedBytes += len;

					// The percentage is truncated toward zero: 512 of 2048 bytes gives 25, and
					// 2047 of 2048 gives 99. So 100 appears only on the final chunk.
					progress = ((int) (100 * (double) downloadedBytes / totalBytes));
					outputStream.write(buffer, 0, len);
					// Intermediate chunks send what 0 only when the whole percentage changes,
					// which caps these at about 101 messages whatever the size. The chunk that
					// brings the count exactly to the length sends what 1 instead.
					if (downloadedBytes != totalBytes) {
						if (percentage != progress) {

							Bundle data = new Bundle();
							data.putInt("position", position);
							data.putInt("progress", progress);
							Message msg = new Message();
							msg.what = 0;
							msg.setData(data);
							handler.sendMessage(msg);

							percentage = progress;
						}
					} else {
						Bundle data = new Bundle();
						data.putString("APKpath", apkFile.getPath());
						data.putInt("position", position);
						data.putInt("progress", progress);

						Message msg = new Message();
						msg.what = 1;
						msg.setData(data);
						handler.sendMessage(msg);
					}
				}
			}
			outputStream.flush();
			if (outputStream != null) {
				outputStream.close();
				inputStream.close();
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The result depends only on the byte count matching the advertised length. A stream that
		// ends early, or any exception caught above, leads to what 2. A complete download
		// therefore sends what 1 from the loop and then what 3 here.
		if (apkFile != null && apkFile.exists()
				&& downloadedBytes == totalBytes) {

			Bundle data = new Bundle();
			data.putString("APKpath", apkFile.getPath());
			data.putInt("position", position);
			Message msg = new Message();
			msg.what = 3;
			msg.setData(data);
			handler.sendMessage(msg);

		} else {

			Bundle data = new Bundle();
			data.putInt("position", position);
			Message msg = new Message();
			msg.what = 2;
			msg.setData(data);
			handler.sendMessage(msg);
		}
	}
}
