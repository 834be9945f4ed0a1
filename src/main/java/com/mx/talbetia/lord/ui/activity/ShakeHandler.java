/*
 * Handles message 1, which ShakeResultCallback posts after shakeInterval: it dismisses the result
 * popup, if one exists, and sets shakeEnabled back to true.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 摇一摇Handler
 */
class ShakeHandler extends Handler {
    final ShakeActivity activity;
    
    ShakeHandler(ShakeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // The null check covers a message that arrives before any popup has been created.
            if (activity.resultPopup != null) {
                activity.resultPopup.dismiss();
                activity.shakeEnabled = true;
            }
        }
    }
}
