/*
 * Player listener that closes VideoPlayerActivity when the player is closed or finishes. It also
 * closes it on leaving landscape, but only if the activity had requested landscape.
 */
package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.ui.view.videoview.VideoSuperPlayer;

class VideoPlayerCallback implements VideoSuperPlayer.VideoPlayerListener {
	
	final VideoPlayerActivity activity;

	VideoPlayerCallback(VideoPlayerActivity videoPlayerActivity) {
		this.activity = videoPlayerActivity;
	}

	@Override
	public void onPlayerClose() {
		activity.finish();
	}

	@Override
	public void onPlayerComplete() {
		activity.finish();
	}

	@Override
	public void onPlayerExitLandscape() {
		// 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, so this closes only an activity locked
		// to landscape.
		if (activity.getRequestedOrientation() == 0) {
            activity.finish();
        }
	}
}
