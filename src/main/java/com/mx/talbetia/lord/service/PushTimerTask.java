/*
 * Timer job that, on each run, posts a message with what = 1 to the service's handler, so the
 * periodic work runs on that handler's thread.
 */
package com.mx.talbetia.lord.service;

import android.os.Message;

import java.util.TimerTask;

class PushTimerTask extends TimerTask {
    final StartPushService service;

    PushTimerTask(StartPushService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        service.mHandler.sendMessage(message);
    }
}
