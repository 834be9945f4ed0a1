/*
 * Keeps one static MediaPlayer and a pausedHere flag behind the class lock, so every screen sees
 * one state. pausedHere records that pause() stopped playback, so resume() never starts a player
 * that was paused elsewhere or never played. Making or releasing the player clears the flag.
 */
package com.mx.talbetia.lord.ui.view.videoview;

import android.media.MediaPlayer;

/**
 * Holds the one MediaPlayer that the inline and full-screen video players share. The player is
 * made on first use and thrown away by release(); pause() and resume() follow the screens'
 * lifecycle, and resume() only restarts what pause() stopped.
 */
public class VideoPlayerManager {

	private static MediaPlayer mediaPlayer;
	private static boolean pausedHere = false;

	private VideoPlayerManager() {
	}

	/** The shared player, made new when there is none. */
	public static synchronized MediaPlayer getMediaPlayer() {
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			pausedHere = false;
		}
		return mediaPlayer;
	}

	/** Stops and frees the shared player; the next getMediaPlayer() makes a new one. */
	public static synchronized void release() {
		if (mediaPlayer != null) {
			try {
				// Resetting first stops any playback before release.
				mediaPlayer.reset();
			} catch (IllegalStateException e) {
				// already released
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
		pausedHere = false;
	}

	/** Pauses the shared player if it is playing. */
	public static synchronized void pause() {
		if (mediaPlayer != null) {
			try {
				// isPlaying can throw in an error state, hence the catch.
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
					pausedHere = true;
				}
			} catch (IllegalStateException e) {
				// not prepared: nothing plays
			}
		}
	}

	/** Restarts the shared player if pause() stopped it. */
	public static synchronized void resume() {
		if (mediaPlayer != null && pausedHere) {
			pausedHere = false;
			try {
				mediaPlayer.start();
			} catch (IllegalStateException e) {
				// reset in the meantime
			}
		}
	}
}
