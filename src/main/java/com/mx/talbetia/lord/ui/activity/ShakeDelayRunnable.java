package com.mx.talbetia.lord.ui.activity;

import common.GlobalState;

/**
 * 摇一摇延时执行(1s)
 */
class ShakeDelayRunnable implements Runnable {
    final ShakeCallback callback;

    ShakeDelayRunnable(ShakeCallback callback) {this.callback = callback;}

    @Override
    public void run() {
        callback.activity.shakeEnabled = false;
        // Without a non-empty token in GlobalState.selectedItem, no request is sent: an empty
        // result popup is shown and message 1 is scheduled after shakeInterval to dismiss it.
        // Otherwise requestShake asks the server.
        if (GlobalState.selectedItem == null || GlobalState.selectedItem.get("token") == null || GlobalState.selectedItem.get("token").length() == 0) {
            callback.activity.showResultPopup(callback.activity.shakeLayout, "", null);
            callback.activity.handler.sendEmptyMessageDelayed(1, callback.activity.shakeInterval);
        } else {
            callback.activity.requestShake();
        }

        if (callback.activity.soundMap != null && callback.activity.soundMap.size() > 0 && !callback.activity.soundMap.equals("")) {
            callback.activity.soundPool.play((Integer) callback.activity.soundMap.get(1),
                    1.0f, 1.0f, 0, 0, 1.0f);
        }

        // Stops the vibration and restarts the shake detector that ShakeCallback stopped, so the
        // next shake can be detected.
        callback.activity.vibrator.cancel();
        callback.activity.shakeManager.start();
    }
}
