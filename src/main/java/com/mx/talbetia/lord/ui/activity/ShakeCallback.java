/*
 * Handles a shake while shakeEnabled is set: it stops the shake manager, stops the sound at key 1,
 * animates, vibrates and plays the sound at key 0. It then posts ShakeDelayRunnable one second
 * later.
 */
package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.common.util.ShakeManager;

/**
 * 摇一摇回调
 */
class ShakeCallback implements ShakeManager.ShakeListener {
    final ShakeActivity activity;

    ShakeCallback(ShakeActivity activity) {this.activity = activity;}

    @Override
    public void onShake() {
        if (activity.shakeEnabled) {
            activity.shakeManager.stop();
            if (activity.soundMap != null && activity.soundMap.size() > 0 && !activity.soundMap.equals("")) {
                activity.soundPool.stop((Integer) activity.soundMap.get(1));
            }
            activity.startShakeAnimation();
            activity.vibrate();
            if (activity.soundMap != null && activity.soundMap.size() > 0 && !activity.soundMap.equals("")) {
                // Both volumes are 1.0, with priority 0, no loop and playback rate 1.2.
                activity.soundPool.play((Integer) activity.soundMap.get(0),
                        1.0f, 1.0f, 0, 0, 1.2f);
            }
            activity.handler.postDelayed(new ShakeDelayRunnable(this), 1000);
        }
    }
}
