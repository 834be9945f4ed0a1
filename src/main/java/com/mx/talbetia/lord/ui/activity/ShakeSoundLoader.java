/*
 * Loads the two shake sound effects from assets into the sound pool on a separate thread, keeping
 * their sound IDs under keys 0 and 1 of soundMap.
 */
package com.mx.talbetia.lord.ui.activity;

import java.io.IOException;

/**
 * 初始化：加载摇一摇音效
 */
class ShakeSoundLoader extends Thread {
    final ShakeActivity activity;

    ShakeSoundLoader(ShakeActivity activity) {this.activity = activity;}

    @Override
    public void run() {
        try {
            activity.soundMap.put(0, activity.soundPool.load(activity.getAssets().openFd("sound/shake_sound_male.mp3"), 1));
            activity.soundMap.put(1, activity.soundPool.load(activity.getAssets().openFd("sound/shake_match.mp3"), 1));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
