/*
 * Background service that, once started, runs a daemon Timer firing PushTimerTask, which posts to
 * PushHandler, which calls requestOrder during the hour-10 and hour-20 windows. requestOrder
 * builds an ORDER request map with the user id and the hour and passes it to RequestEncoder. The
 * service also hands out a local binder that returns itself. onDestroy removes the posted
 * notification and cancels the task and the timer.
 */
package com.mx.talbetia.lord.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import common.Constants;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.activity.WelcomeActivity;
import com.mx.store8172.R;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class StartPushService extends Service {
    private static final String TAG = "StartPushService";

    private Context appContext;
    private final IBinder binder = new LocalBinder();

    private String lastTime = "";
    private String lastStatus = "";

    private NotificationManager notificationManager;
    private Timer timer;

    /**
     * Starts at 2 and is read by PushHandler, which keeps calling requestOrder while it is -2; no
     * method in this class assigns it.
     */
    int pushState = 2;

    /**
     * Package-private so PushTimerTask can post to it; it is created during field initialisation,
     * so it binds to the Looper of the thread that constructs the service.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new PushHandler(this);

    /**
     * One TimerTask instance; a TimerTask can be scheduled only once, which is why onStart
     * schedules it only while timer is still null.
     */
    TimerTask task = new PushTimerTask(this);

    /**
     * Returned from onBind; getService is package-private, so only code in this package can reach
     * the service instance through the binder.
     */
    public class LocalBinder extends Binder {
        StartPushService getService() {
            return StartPushService.this;
        }
    }

    private void showNotification(String title, String content, String contentText) {
        notificationManager = (NotificationManager) StartPushService.this.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setTicker(title);
        //使用资源id
        mBuilder.setSmallIcon(R.drawable.log_5);
        mBuilder.setContentTitle(content);
        mBuilder.setContentText(contentText);
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setPriority(Notification.PRIORITY_HIGH);
        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        mBuilder.setOngoing(false);
        mBuilder.setAutoCancel(true);
        mBuilder.build().flags = Notification.FLAG_NO_CLEAR;

        Intent resultIntent = new Intent(StartPushService.this, WelcomeActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(WelcomeActivity.class);
        stackBuilder.addNextIntent(resultIntent);
        mBuilder.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT));
        notificationManager.notify(1, mBuilder.build());
    }

    /**
     * Builds a two-level map: "request" set to ORDER and "param" holding uid from Constants.userId
     * and time, the hour string such as "10" or "20" passed by PushHandler, then hands it to
     * RequestEncoder.encode.
     */
    public void requestOrder(String timeType) {
        HashMap paramToken = new HashMap();
        paramToken.put("uid", Constants.userId);
        paramToken.put("time", timeType);

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("request", "ORDER");
        map.put("param", paramToken);
        RequestEncoder.encode(map);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "============> StartService.onBind");
        return binder;
    }

    @Override
    public void onCreate() {
        Log.d(TAG, "============> StartService.onCreate");
        appContext = this.getApplicationContext();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "============> StartService.onDestroy");
        // notificationManager is set only inside showNotification, so it can still be null here;
        // id 1 is the same id used when the notification is posted.
        if (notificationManager != null) {
            notificationManager.cancel(1);
        }
        // Cancelling the task and the timer stops further messages from reaching mHandler once the
        // service is gone.
        task.cancel();
        if (timer != null) {
            timer.cancel();
        }
        task = null;
        timer = null;
        super.onDestroy();

    }

    @Override
    public void onRebind(Intent intent) {
        Log.i(TAG, "============> StartService.onRebind");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        Log.i(TAG, "============> StartService.onStart");
        // onStart can run once per start request; the null check keeps a single timer so repeated
        // starts don't schedule the same task twice. true makes the Timer thread a daemon, and the
        // delay of 0 makes the first run immediate.
        if (timer == null) {
            timer = new Timer(true);
            // runs every 15 minutes
            timer.schedule(task, 0L, 900000L);
        }
        super.onStart(intent, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i(TAG, "============> StartService.onUnbind");
        return super.onUnbind(intent);
    }
}
