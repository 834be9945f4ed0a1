/*
 * Receives the message sent by MessageSenderThread and starts inline playback of one list row's
 * video. It records the playing position on the activity and plays muted through the shared media
 * player. It attaches a SunVideoCallback, then refreshes the list.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.internal.LinkedTreeMap;

import com.mx.talbetia.lord.ui.view.videoview.VideoPlayerManager;
import com.mx.talbetia.lord.ui.view.videoview.VideoSuperPlayer;

class VideoStartHandler extends Handler {
	
	final TheSunActivity.SunListAdapter adapter;

	private final ImageView coverImage;

	private final VideoSuperPlayer player;

	private final int position;

	VideoStartHandler(TheSunActivity.SunListAdapter adapter, VideoSuperPlayer player, int position, ImageView imageView) {
		this.adapter = adapter;
		this.player = player;
		this.position = position;
		this.coverImage = imageView;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			// Frees whatever the shared player was doing so only one row plays at a time.
			VideoPlayerManager.release();
			// The position comes from the message, while the video URL below comes from this
			// handler's own position field.
			adapter.activity.playingPosition = (Integer) message.obj;
			adapter.activity.isPlaying = true;
			player.setVisibility(View.VISIBLE);
			player.loadAndPlay(VideoPlayerManager.getMediaPlayer(), ((LinkedTreeMap) adapter.items.get(position)).get("video").toString(), 0,
					false);
			// Volume is set after loadAndPlay so it applies to the player now in use; playback
			// starts muted.
			VideoPlayerManager.getMediaPlayer().setVolume(0, 0);
			player.setVideoPlayCallback(adapter.new SunVideoCallback(coverImage, player, ((LinkedTreeMap) adapter.items.get(position))
					.get("video").toString(), ""));
			// Redraws the rows so they reflect the new playingPosition and isPlaying state.
			adapter.notifyDataSetChanged();
			break;
		}
	}
}
