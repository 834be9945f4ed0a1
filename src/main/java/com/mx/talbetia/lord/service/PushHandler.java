/*
 * Runs on each timer message: it reads the current hour and minute and, inside that window, asks
 * the owning service to build an order request tagged with the hour.
 */
package com.mx.talbetia.lord.service;

import android.os.Handler;
import android.os.Message;

import java.util.Calendar;

class PushHandler extends Handler {
    final StartPushService service;

    PushHandler(StartPushService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        // The time is read once per message, so every test below uses that snapshot; for example
        // 20:27 passes (hour 20, minute 27) while 20:36 or 11:25 does not.
        Calendar startTime = Calendar.getInstance();
        int getHour = startTime.get(Calendar.HOUR_OF_DAY);
        int getMinute = startTime.get(Calendar.MINUTE);

        // only request between minute 20 and 35 of the 10 o'clock and 20 o'clock hours
        if ((((getHour == 10) || (getHour == 20)) && ((20 <= getMinute) && (getMinute <= 35)))) {
            // The loop repeats while the service's pushState equals -2, and hour and minute are
            // not read again inside it.
            do {
                service.requestOrder(String.valueOf(getHour));
            } while ((service.pushState == -2 && (((getHour == 10) || (getHour == 20)) && ((20 <= getMinute) && (getMinute <= 35)))));
        }

        super.handleMessage(msg);
    }
}
