/*
 * Handler that finishes the check-order activity when it receives a message whose what is 1. Every
 * other message is ignored.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Message;

class CheckOrderFinishHandler extends Handler {
    final MyCheckOrderActivity activity;

    CheckOrderFinishHandler(MyCheckOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.finish();
                break;

            default:
                break;
        }
    }
}
