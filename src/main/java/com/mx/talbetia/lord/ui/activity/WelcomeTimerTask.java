/*
 * Runs on the Timer's background thread and only sends a Message with what 1 to the welcome
 * activity's handler, which handles it on its own thread.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Message;

import java.util.TimerTask;

class WelcomeTimerTask extends TimerTask {
    final WelcomeActivity activity;

    WelcomeTimerTask(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        this.activity.handler.sendMessage(message);
    }
}
