/*
 * Helpers that download a URL to a given File, either blocking or on a new thread, plus a helper
 * that creates a file and any missing parent directories. download records the advertised length
 * and the running byte count in static fields. Callers judge completeness by comparing
 * downloadedBytes with totalBytes right after it returns, and two downloads at once would
 * overwrite each other's counts. downloadInThread hands the work to a DownloadResultTask, which
 * makes that comparison under a lock on this class.
 */
package com.mx.talbetia.lord.common.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

@SuppressLint("WorldReadableFiles")
public class FileDownloader {

	/**
	 * Set from each response's content length, where -1 also means the length is unknown.
	 */
	static long totalBytes = -1;
	static int downloadedBytes = 0;

	/**
	 * Last whole percentage, e.g. 50 for 1024 of 2048 bytes. It is package-visible like the
	 * counters.
	 */
	static int progress = 0;

	/**
	 * 下载文件
	 * 
	 * @param context
	 * @param fileHref
	 * @param fileName
	 * @param file
	 * @param isExternalStorage
	 * 
	 * @return
	 */
	public static File download(Context context, String fileHref,
			String fileName, File file, boolean isExternalStorage) {

		OutputStream outputStream = null;
		InputStream inputStream = null;
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(fileHref);
		// Reset before the request so counts from an earlier call never carry over into this one.
		downloadedBytes = 0;

		try {

			HttpResponse response = httpClient.execute(httpGet);
			HttpEntity httpEntity = response.getEntity();
			totalBytes = httpEntity.getContentLength();
			inputStream = httpEntity.getContent();
			if (inputStream != null) {

				// With isExternalStorage true the bytes go to file itself. Otherwise they go to
				// fileName in app-private storage with MODE_PRIVATE, and file is only deleted and
				// returned, so the returned File reaches the data only when file names that same
				// private file.
				if (isExternalStorage) {
					if (file.exists()) {
						file.delete();
						downloadedBytes = 0;
					}

					ensureFileExists(file);

					outputStream = new FileOutputStream(file);

				} else {

					if (file.exists()) {
						file.delete();
						downloadedBytes = 0;
					}

					outputStream = context.openFileOutput(fileName,
							Context.MODE_PRIVATE);
				}

				byte[] buffer = new byte[1024];
				int len;
				int percentage = -1;
				while (-1 != (len = inputStream.read(buffer))) {
					downloadedBytes += len;

					// Truncated whole percentage: 1024 of 2048 bytes gives 50.
					progress = ((int) (100 * (double) downloadedBytes / totalBytes));
					outputStream.write(buffer, 0, len);
					if (downloadedBytes != totalBytes) {
						if (percentage != progress) {

							percentage = progress;
						}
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

		// Returns the File passed in even after an exception, so a non-null result does not mean
		// success. Check exists() and the byte counts instead.
		return file;
	}

	/**
	 * 异步下载文件
	 * 
	 * @param context
	 * @param fileHref
	 * @param fileName
	 * @param handler
	 * @param file
	 * @param storedInExternalStorage
	 */
	public static void downloadInThread(Context context, String fileHref,
			String fileName, Handler handler, File file,
			boolean storedInExternalStorage) {
		new Thread(new DownloadResultTask(context, fileHref, fileName, file,
				storedInExternalStorage, handler)).start();
	}

	/**
	 * Throws IOException if createNewFile fails. An existing file is left as it is.
	 */
	public static void ensureFileExists(File file) throws IOException {
		File parentFile = file.getParentFile();
		// A null parent means a bare relative name, which is created relative to the working
		// directory.
		if (parentFile == null || !parentFile.exists()) {
			// Create the missing parent directories before the file itself
			if (parentFile != null) {
				parentFile.mkdirs();
			}
			if (!file.exists())
				file.createNewFile();
		} else {
			if (!file.exists())
				file.createNewFile();
		}
	}

}
