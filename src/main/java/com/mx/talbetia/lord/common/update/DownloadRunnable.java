/*
 * Downloads the update package and shows its progress in the status-bar notification held in
 * UpdateManager's static fields, which UpdateManager.showDownloadNotification builds before
 * starting this task. The file is written under UpdateConstants.APK_FILE_NAME to external storage
 * when mounted, otherwise to app-private storage. Notification 0 is redrawn each time the whole
 * percentage changes. The handler gets only a what 1 message with the path, when the byte count
 * reaches the advertised length. When the stream ends without an exception, the notification
 * becomes a dismissible completion entry whose tap opens the install intent from FileUtils.
 */
package com.mx.talbetia.lord.common.update;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.mx.talbetia.lord.common.util.FileUtils;
import com.mx.store8172.R;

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

class DownloadRunnable implements Runnable {

    private final String apkHref;
    private final Context context;
    private final Handler handler;

    DownloadRunnable(String apkHref, Context context, Handler handler) {
        this.apkHref = apkHref;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void run() {
        HttpClient httpClient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(apkHref);
        OutputStream outputStream = null;
        InputStream inputStream = null;
        int downloadedBytes = 0;
        int percentage = -1;
        int progress = 0;
        File apkFile = null;

        try {
            HttpResponse response = httpClient.execute(httpGet);
            HttpEntity httpEntity = response.getEntity();
            long totalBytes = httpEntity.getContentLength();
            // Notification.when normally holds a timestamp. Here it is set to the content length,
            // e.g. 2048, or -1 when the length is unknown.
            UpdateManager.notification.when = totalBytes;
            // Clears any notification with id 0 before the progress updates start reposting it.
            UpdateManager.notificationManager.cancel(0x000000);

            inputStream = httpEntity.getContent();
            if (inputStream != null) {
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    apkFile = new File(Environment
                            .getExternalStorageDirectory(),
                            UpdateConstants.APK_FILE_NAME);
                    // An existing file is kept and written over rather than deleted first.
                    // FileOutputStream truncates it on open.
                    if (!apkFile.exists()) {
                        FileUtils.prepareFile(apkFile);
                    }
                    outputStream = new FileOutputStream(apkFile);
                } else {
                    // getFileStreamPath names the same private file that openFileOutput writes, so
                    // apkFile.getPath() points at the written data in both branches.
                    apkFile = context
                            .getFileStreamPath(UpdateConstants.APK_FILE_NAME);
                    outputStream = context.openFileOutput(
                            UpdateConstants.APK_FILE_NAME,
                            Context.MODE_WORLD_READABLE);
                }


                byte[] buffer = new byte[1024];
                int len;

                while (-1 != (len = inputStream.read(buffer))) {
                    downloadedBytes += len;
                    // Whole percentage, truncated: 1024 of 4096 bytes gives 25.
                    progress = ((int) (100 * (double) downloadedBytes / (double) totalBytes));
                    outputStream.write(buffer, 0, len);

                    if (downloadedBytes != totalBytes) {
                        // The RemoteViews are redrawn only when the percentage changes, at most
                        // about 100 times. Each notify call goes to the system process.
                        if (percentage != progress) {

                            UpdateManager.notification.contentView.setProgressBar(
                                    R.id.download_progressBar, 100, progress,
                                    false);
                            UpdateManager.notification.contentView.setTextViewText(
                                    R.id.download_textView, context.getResources().getString(R.string.download_progress) + progress + "%");
                            UpdateManager.notificationManager.notify(
                                    0x000000,
                                    UpdateManager.notification);
                            percentage = progress;
                        }
                    }else {
                        // Sent on the chunk that brings the count exactly to the advertised
                        // length. It carries only the path, and handler must not be null here.
                        Bundle data = new Bundle();
                        data.putString("APKpath", apkFile.getPath());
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

            // FLAG_AUTO_CANCEL replaces FLAG_ONGOING_EVENT, so the entry can now be swiped away
            // and disappears when tapped.
            UpdateManager.notification.flags = Notification.FLAG_AUTO_CANCEL;

            UpdateManager.notification.contentView.setTextViewText(
                    R.id.download_textView,
                    context.getResources().getString(R.string.successful_click_install));
            UpdateManager.notification.contentView.setProgressBar(
                    R.id.download_progressBar, 100, 100, false);

            // DEFAULT_SOUND plays the default notification sound once when the completion notice
            // is posted.
            UpdateManager.notification.defaults = Notification.DEFAULT_SOUND;

            Intent intent = FileUtils.getInstallIntent(apkFile);

            // Tapping the completed entry launches the install intent. FLAG_UPDATE_CURRENT
            // refreshes any existing PendingIntent with request code 0 that matches it.
            UpdateManager.notification.contentIntent = PendingIntent.getActivity(context, 0,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);

            UpdateManager.notificationManager.notify(0x000000,
                    UpdateManager.notification);

        } catch (ClientProtocolException e) {
            e.printStackTrace();
            // A failed request removes the progress notification instead of leaving a stale
            // percentage on screen.
            UpdateManager.notificationManager.cancel(0x000000);
        } catch (IOException e) {
            e.printStackTrace();
            UpdateManager.notificationManager.cancel(0x000000);
        }

    }
}
