/*
 * Static helpers for the app-update flow. They cover a blocking downloader that reports progress
 * to a Handler, a confirmation dialog, starters for the download thread and for UpdateService, and
 * a progress notification whose download runs in DownloadRunnable. The notification and its
 * manager live in static fields so DownloadRunnable can redraw them from its own thread.
 * showDownloadNotification assigns them before starting that thread.
 */
package com.mx.talbetia.lord.common.update;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.FileUtils;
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

public class UpdateManager {

    /**
     * Set by showDownloadNotification and null until then. DownloadRunnable uses it without
     * checking.
     */
    static NotificationManager notificationManager = null;

    static Notification notification = null;
    private static Intent updateIntent = null;// 更新服务Intent
    /**
     * Written by downloadApk. Like the other static counters, it is shared by every caller.
     */
    static long totalBytes = -1;
    static int downloadedBytes = 0;

    static int progress = 0;
    static File apkFile;

    /**
     * Downloads apkHref to UpdateConstants.APK_FILE_NAME on external storage, or in app-private
     * storage when none is mounted, blocking the caller. It sends the handler what 0 with the
     * whole percentage as an Integer in obj each time that changes, and what 1 on the chunk that
     * reaches the advertised length.
     */
    @SuppressLint("WorldReadableFiles")
    public static File downloadApk(String apkHref, Context context, Handler handler) {
        File apkFile = null;

        OutputStream outputStream = null;
        InputStream inputStream = null;
        HttpClient httpClient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(apkHref);

        try {

            HttpResponse response = httpClient.execute(httpGet);
            HttpEntity httpEntity = response.getEntity();
            // Kept in the static field so that, after return, totalBytes can be compared with
            // downloadedBytes to judge completeness.
            totalBytes = httpEntity.getContentLength();

            inputStream = httpEntity.getContent();
            if (inputStream != null) {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                    apkFile = new File(Environment.getExternalStorageDirectory(), UpdateConstants.APK_FILE_NAME);

                    if (apkFile.exists()) {
                        apkFile.delete();
                        downloadedBytes = 0;
                    }

                    FileUtils.prepareFile(apkFile);
                    outputStream = new FileOutputStream(apkFile);

                } else {

                    apkFile = context.getFileStreamPath(UpdateConstants.APK_FILE_NAME);
                    if (apkFile.exists()) {
                        apkFile.delete();
                        downloadedBytes = 0;
                    }

                    outputStream = context.openFileOutput(UpdateConstants.APK_FILE_NAME,
                            Context.MODE_WORLD_READABLE);
                }

                byte[] buffer = new byte[1024];
                int len;
                int percentage = -1;
                while (-1 != (len = inputStream.read(buffer))) {
                    downloadedBytes += len;

                    // Computed in double and truncated: 3000 of 4000 bytes gives 75.
                    progress = ((int) (100 * (double) downloadedBytes / (double) totalBytes));
                    outputStream.write(buffer, 0, len);

                    if (downloadedBytes != totalBytes) {
                        if (percentage != progress) {
                            Message msg = new Message();
                            // progress is autoboxed to an Integer and travels in obj, not in a
                            // Bundle.
                            msg.obj = progress;
                            msg.what = 0;
                            handler.sendMessage(msg);

                            percentage = progress;
                        }
                    } else {

                        // The completion message carries no path, since the caller gets the file
                        // from the return value.
                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessage(msg);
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

        // After an exception this is whatever file had been chosen, possibly partly written. It is
        // null only if the failure came before the file was chosen.
        return apkFile;
    }

    public static String getChannelName() {
        return net.ServerRequest.checkUpdate();
    }

    /**
     * The context must be able to show windows, such as an Activity. The button actions live in
     * PositiveClickListener and NegativeClickListener.
     */
    public static void showUpdateDialog(Context context) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(context.getResources().getString(R.string.version_update));
        builder.setMessage(UpdateConstants.UPDATE_MESSAGE);

        builder.setPositiveButton(context.getResources().getString(R.string.determine),
                new PositiveClickListener());
        builder.setNegativeButton(context.getResources().getString(R.string.nex_again_say),
                new NegativeClickListener());
        builder.create().show();
    }

    /**
     * 启动下载
     *
     * @param context
     * @param apkHref
     * @param handler
     */
    public static void startDownload(Context context, String apkHref, Handler handler) {
        // Returns at once, and the download runs on the new DownloadApkThread.
        new DownloadApkThread(apkHref, context, handler).start();
    }

    /**
     * stopService followed by startService delivers a new start to UpdateService, whose onStart
     * cancels its old notification and begins another download. It uses the application object, so
     * MyApplication.onCreate must have run.
     */
    public static void restartUpdateService() {
        Context context = MyApplication.getInstance().getApplicationContext();
        updateIntent = new Intent(context, UpdateService.class);
        context.stopService(updateIntent);
        context.startService(updateIntent);
    }

    /**
     * 显示下载进度通知
     *
     * @param context
     */
    @SuppressLint("WorldReadableFiles")
    public static void showDownloadNotification(Context context, String apkHref, Handler handler) {

        // Assigned to the static fields before the thread starts, so DownloadRunnable finds them
        // set.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String tickerText = context.getResources().getString(R.string.application_is_downloading);

        notification = new Notification();
        notification.icon = android.R.drawable.stat_sys_download;
        notification.tickerText = tickerText;
        // FLAG_ONGOING_EVENT keeps the entry from being swiped away while the download runs.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notification.contentView = new RemoteViews(context.getPackageName(), R.layout.download_notify);

        notification.contentView.setImageViewResource(R.id.download_icon, android.R.drawable.stat_sys_download);

        notification.contentView.setProgressBar(R.id.download_progressBar, 100, 0, false);
        notification.contentView.setTextViewText(R.id.download_textView, tickerText);

        Intent intent = new Intent();
        notification.contentIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Nothing here posts the notification. It first appears when DownloadRunnable posts a
        // progress update.
        new Thread(new DownloadRunnable(apkHref, context, handler)).start();
    }

}
