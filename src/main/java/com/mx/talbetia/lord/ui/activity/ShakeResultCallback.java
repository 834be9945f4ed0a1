/*
 * Turns the shake request outcome into a result popup over shakeLayout, with shakeEnabled set to
 * false first so no shake starts while it shows.
 */
package com.mx.talbetia.lord.ui.activity;

import callback.TaskCallback;
import app.store.task.ShakeTask;

/**
 * 摇一摇服务端回调
 */
class ShakeResultCallback implements TaskCallback {
    final ShakeActivity activity;
    private final ShakeTask response;

    ShakeResultCallback(ShakeActivity activity, ShakeTask response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onSuccess() {
        activity.shakeEnabled = false;
        // Code 1000 with a result shows "winning" and stays until the user closes it; a null or
        // empty result shows the blank popup, closed by message 1.
        if (response.resultCode == 1000) {
            if (response.result == null || response.result.equals("")) {
                activity.showResultPopup(activity.shakeLayout, "", null);
                activity.handler.sendEmptyMessageDelayed(1, activity.shakeInterval);
            } else {
                activity.showResultPopup(activity.shakeLayout, "winning", response.result);
            }
        } else if (response.resultCode == 1003) {
            activity.showResultPopup(activity.shakeLayout, "nochance", null);
            activity.handler.sendEmptyMessageDelayed(1, activity.shakeInterval);
        } else {
            activity.showResultPopup(activity.shakeLayout, "", null);
            activity.handler.sendEmptyMessageDelayed(1, activity.shakeInterval);
        }
    }

    @Override
    public void onFailure() {
        activity.shakeEnabled = false;
        activity.showResultPopup(activity.shakeLayout, "", null);
        activity.handler.sendEmptyMessageDelayed(1, activity.shakeInterval);
    }
}
