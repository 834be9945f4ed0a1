/*
 * Downloads the update from UpdateConstants.apkUrl on a worker thread through the service's
 * downloadApk. It then turns the service's notification into a final success or failure entry. It
 * reads and writes the service's package-private fields directly, so notification and
 * notificationManager must already be set, as onStart and showNotification do before starting it.
 */
package com.mx.talbetia.lord.common.update;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import com.mx.talbetia.lord.common.util.FileUtils;
import com.mx.store8172.R;

class DownloadThread extends Thread {
	final UpdateService service;

	DownloadThread(UpdateService service) {
		super();
		this.service = service;
	}

	@Override
	public void run() {
		service.apkFile = service.downloadApk(UpdateConstants.apkUrl);
		// Success needs the file to exist and the counted bytes to equal the advertised length.
		// downloadApk returns null after any exception, which leads to the failure branch.
		if (service.apkFile != null && service.apkFile.exists()
				&& service.downloadedBytes == service.totalBytes) {
			service.notification.flags = Notification.FLAG_AUTO_CANCEL;

			Intent intent = FileUtils.getInstallIntent(service.apkFile);
			service.notification.contentView.setTextViewText(
					R.id.download_textView,
					"下载成功,点击安装。");
			service.notification.contentView.setProgressBar(
					R.id.download_progressBar, 100, 100, false);
			service.notification.defaults = Notification.DEFAULT_SOUND;
			service.notification.contentIntent = PendingIntent
					.getActivity(service.context, 0, intent,
							PendingIntent.FLAG_UPDATE_CURRENT);
			service.notificationManager.notify(UpdateService.NOTIFICATION_ID,
					service.notification);
			// Starts the install intent at once as well as putting it on the notification.
			service.context.startActivity(intent);
			// stopSelf is called only on success, so after a failure the service keeps running
			// until it is stopped or restarted.
			service.stopSelf();
		} else {
			service.notification.flags = Notification.FLAG_AUTO_CANCEL;
			service.notification.contentView
					.setTextViewText(R.id.download_textView, "下载失败");
			service.notificationManager.notify(UpdateService.NOTIFICATION_ID,
					service.notification);
		}
	}
}
