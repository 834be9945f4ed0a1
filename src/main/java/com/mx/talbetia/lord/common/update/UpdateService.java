/*
 * Downloads the app update in the background and shows its progress in a status-bar notification
 * with id NOTIFICATION_ID. Every start runs onStart, which captures the application context and
 * notification manager, clears the old notice and calls showNotification. That builds the ongoing
 * notification and starts a DownloadThread, which calls downloadApk and then posts the success or
 * failure notice, stopping the service on success. The fields are package-private because
 * DownloadThread reads and writes them from its own thread.
 */
package com.mx.talbetia.lord.common.update;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.mx.talbetia.lord.common.util.FileUtils;
import com.mx.talbetia.lord.ui.activity.WelcomeActivity;
import com.mx.store8172.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class UpdateService extends Service {

	public static final String UPDATE_ACTION = "mx.intent.update.service";
	/**
	 * Differs from the id 0 used by UpdateManager's notification, so the two notices never replace
	 * each other.
	 */
	public static final int NOTIFICATION_ID = 0x000001;

	Context context;
	NotificationManager notificationManager = null;
	Notification notification = null;
	File apkFile;
	/**
	 * Set by each download from the response. DownloadThread compares it with downloadedBytes to
	 * decide success.
	 */
	long totalBytes = -1;
	int downloadedBytes = 0;
	int progress = 0;

	/**
	 * Lets a component in the same process that binds to the service get the instance directly.
	 */
	public class LocalBinder extends Binder {
		UpdateService getService() {
			return UpdateService.this;
		}

	}

	private final IBinder binder = new LocalBinder();

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/**
	 * Runs on the main thread for every startService call. Only the notification setup happens
	 * here, and the download itself runs on DownloadThread.
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		context = getApplicationContext();
		notificationManager = (NotificationManager) this
				.getSystemService(NOTIFICATION_SERVICE);

		// Removes any notice left by a previous run, such as a failure notice, before a new
		// download begins.
		notificationManager.cancel(NOTIFICATION_ID);

		// If building the notification throws, the error is logged and no download is started.
		try {
			showNotification();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 下载apk
	 * 
	 * @param fileHref
	 */
	@SuppressLint("WorldReadableFiles")
	public File downloadFile(String fileHref) {
		// Uses the same target choice and replacement as downloadApk but never touches the
		// notification. It returns null only when the failure came before the file was chosen.
		File apkFile = null;

		OutputStream outputStream = null;
		InputStream inputStream = null;
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(fileHref);

		try {

			HttpResponse response = httpClient.execute(httpGet);
			HttpEntity httpEntity = response.getEntity();
			totalBytes = httpEntity.getContentLength();
			inputStream = httpEntity.getContent();
			if (inputStream != null) {
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {

					apkFile = new File(Environment
							.getExternalStorageDirectory(),
							UpdateConstants.APK_FILE_NAME);

					if (apkFile.exists()) {
						apkFile.delete();
						downloadedBytes = 0;
					}

					FileUtils.prepareFile(apkFile);
					outputStream = new FileOutputStream(apkFile);

				} else {

					apkFile = context
							.getFileStreamPath(UpdateConstants.APK_FILE_NAME);
					if (apkFile.exists()) {
						apkFile.delete();
						downloadedBytes = 0;
					}

					outputStream = context.openFileOutput(
							UpdateConstants.APK_FILE_NAME,
							Context.MODE_WORLD_READABLE);
				}

				byte[] buffer = new byte[1024];
				int len;
				while (-1 != (len = inputStream.read(buffer))) {
					downloadedBytes += len;

					// Computed for the progress field only, e.g. 512 of 1024 bytes gives 50.
					progress = ((int) (100 * (double) downloadedBytes / totalBytes));
					outputStream.write(buffer, 0, len);
					if (downloadedBytes != totalBytes) {
					}
				}
			}
			outputStream.flush();
			if (outputStream != null) {
				outputStream.close();
				inputStream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return apkFile;
	}

	/**
	 * 显示下载进度通知
	 */
	public void showNotification() {
		// The ticker is the app name followed by a fixed suffix. context comes from onStart, which
		// sets it before calling this.
		String tickerText = context.getResources().getString(
				R.string.app_name)
				+ "正在下载更新";

		notification = new Notification();
		notification.icon = R.drawable.ic_launcher;
		notification.tickerText = tickerText;
		// Stays ongoing until DownloadThread switches it to FLAG_AUTO_CANCEL at the end.
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		notification.contentView = new RemoteViews(context.getPackageName(),
				R.layout.download_notify);
		notification.contentView.setProgressBar(R.id.download_progressBar, 100,
				0, false);

		// The notification is built but not posted here. downloadApk posts it at the first
		// percentage change.
		new DownloadThread(this).start();
	}

	@SuppressLint("WorldReadableFiles")
	public File downloadApk(String fileHref) {
		File apkFile = null;

		OutputStream outputStream = null;
		InputStream inputStream = null;
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(fileHref);

		try {

			HttpResponse response = httpClient.execute(httpGet);
			HttpEntity httpEntity = response.getEntity();
			totalBytes = httpEntity.getContentLength();
			// when holds the content length instead of a time, e.g. 2048.
			notification.when = totalBytes;
			// Cancels the notice, so nothing shows until the first progress update reposts it.
			notificationManager.cancel(NOTIFICATION_ID);

			inputStream = httpEntity.getContent();
			if (inputStream != null) {
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {

					apkFile = new File(Environment
							.getExternalStorageDirectory(),
							UpdateConstants.APK_FILE_NAME);

					if (apkFile.exists()) {
						apkFile.delete();
						downloadedBytes = 0;
					}

					FileUtils.prepareFile(apkFile);
					outputStream = new FileOutputStream(apkFile);

				} else {

					apkFile = context
							.getFileStreamPath(UpdateConstants.APK_FILE_NAME);
					if (apkFile.exists()) {
						apkFile.delete();
						downloadedBytes = 0;
					}

					outputStream = context.openFileOutput(
							UpdateConstants.APK_FILE_NAME,
							Context.MODE_WORLD_READABLE);
				}

				byte[] buffer = new byte[1024];
				int len;
				// Starting at -1 makes the first chunk always post, even at 0%.
				int percentage = -1;
				while (-1 != (len = inputStream.read(buffer))) {
					downloadedBytes += len;

					progress = ((int) (100 * (double) downloadedBytes
							/ (double) totalBytes));
					outputStream.write(buffer, 0, len);
					// The chunk that reaches the full length posts nothing here. DownloadThread
					// then posts the final notice.
					if (downloadedBytes != totalBytes) {
						if (percentage != progress) {

							// The PendingIntent is rebuilt on every update, so tapping during the
							// download opens WelcomeActivity.
							Intent intent = new Intent();
							intent.setClass(this, WelcomeActivity.class);
							notification.contentIntent = PendingIntent
									.getActivity(this, 0, intent,
											PendingIntent.FLAG_UPDATE_CURRENT);

							notification.contentView.setProgressBar(
									R.id.download_progressBar, 100, progress,
									false);
							notification.contentView.setTextViewText(
									R.id.download_textView, "进度" + progress + "%");
							notificationManager.notify(NOTIFICATION_ID,
									notification);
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
		} catch (Exception e) {
			e.printStackTrace();
			// On an exception the partial file is deleted and null is returned, which sends
			// DownloadThread into its failure branch.
			if (apkFile != null) {
				apkFile.delete();
			}
			apkFile = null;
		}

		return apkFile;
	}

}
