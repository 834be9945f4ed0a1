/*
 * Plays the "video_url" extra full screen in landscape, with the screen kept on, on a MediaPlayer
 * it creates itself instead of the shared VideoPlayerManager player. The player is paused and
 * restarted with the activity and released when the activity finishes.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.mx.talbetia.lord.ui.view.videoview.VideoMediaController;
import com.mx.talbetia.lord.ui.view.videoview.VideoSuperPlayer;
import com.mx.store8172.R;

public class VideoPlayerTwoActivity extends BaseActivity implements View.OnClickListener {

	private VideoSuperPlayer videoPlayer;
	private MediaPlayer mediaPlayer;
	// 默认值为null
	private String videoUrl = null;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	@Override
	public void finish() {
		// The field is set to null after release, so the null checks in onPause and onResume,
		// which still run after finish, skip the released player; calling pause or start on a
		// released MediaPlayer throws IllegalStateException.
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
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
		//初始化解码器
		mediaPlayer = new MediaPlayer();
		videoUrl = this.getIntent().getStringExtra("video_url");
		videoPlayer = (VideoSuperPlayer) findViewById(R.id.video);
		videoPlayer.loadAndPlay(mediaPlayer,videoUrl, 0, true);
        mediaPlayer.setVolume(1f, 1f);
        videoPlayer.setPageType(VideoMediaController.VideoPageType.EXPAND);
        videoPlayer.setVideoPlayCallback(new VideoPlayerTwoCallback(this));
	}
	
	@Override
	protected void onPause() {
		if (mediaPlayer != null) {
			mediaPlayer.pause();
		}
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		if (mediaPlayer != null) {
			mediaPlayer.start();
		}
		super.onResume();
	}
}
