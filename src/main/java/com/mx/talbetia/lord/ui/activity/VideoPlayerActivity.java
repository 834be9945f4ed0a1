/*
 * Plays the URL from the "video_url" extra full screen in landscape with the screen kept on, using
 * the player shared through VideoPlayerManager rather than one of its own.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.mx.talbetia.lord.ui.view.videoview.VideoMediaController;
import com.mx.talbetia.lord.ui.view.videoview.VideoPlayerManager;
import com.mx.talbetia.lord.ui.view.videoview.VideoSuperPlayer;
import com.mx.store8172.R;

public class VideoPlayerActivity extends BaseActivity implements View.OnClickListener {

	private VideoSuperPlayer videoPlayer;

	// 默认值为null
	private String videoUrl = null;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceStateooo) {
		super.onCreate(savedInstanceStateooo);
		//强制设置为横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,  
        		WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.video_player_layout);
		videoUrl = this.getIntent().getStringExtra("video_url");
		videoPlayer = (VideoSuperPlayer) findViewById(R.id.video);
		videoPlayer.loadAndPlay(VideoPlayerManager.getMediaPlayer(),videoUrl, 0, true);
        // Because this is the shared player, full volume here also unmutes it for the feed screen
        // until that screen resumes and mutes it again.
        VideoPlayerManager.getMediaPlayer().setVolume(1f, 1f);
        videoPlayer.setPageType(VideoMediaController.VideoPageType.EXPAND);
        videoPlayer.setVideoPlayCallback(new VideoPlayerCallback(this));
	}
	
	@Override
	protected void onPause() {
		// Pause and resume act on the shared player, matching the calls the feed screen makes in
		// its own lifecycle.
		VideoPlayerManager.pause();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		VideoPlayerManager.resume();
		super.onResume();
	}
}
