/*
 * Player listener that closes VideoPlayerTwoActivity when the player is closed or finishes. It
 * also closes it on leaving landscape, but only if the activity had requested landscape.
 */
package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.ui.view.videoview.VideoSuperPlayer;

class VideoPlayerTwoCallback implements VideoSuperPlayer.VideoPlayerListener {
	
	final VideoPlayerTwoActivity activity;

	VideoPlayerTwoCallback(VideoPlayerTwoActivity videoPlayerTwoActivity) {
		this.activity = videoPlayerTwoActivity;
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
		// 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE; in other orientations the activity stays
		// open.
		if (activity.getRequestedOrientation() == 0) {
            activity.finish();
        }
	}
}
