/*
 * Binds a caller-owned MediaPlayer to this view. loadAndPlay resets it, hooks the prepared,
 * completion and error listeners, sets the URL (and the surface if it already exists) and prepares
 * in the background. onPrepared hides the spinner and cover, seeks, starts, and begins a 500 ms
 * progressUpdate loop on the main-thread handler that feeds the controller. The surface callbacks
 * attach and detach the display as the surface comes and goes. Every callback first checks that
 * its MediaPlayer is still the current player, since the shared player can be reloaded or closed
 * in the meantime.
 */
package com.mx.talbetia.lord.ui.view.videoview;

import java.io.IOException;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mx.store8172.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A video player view (layout super_video_view): a surface that a given MediaPlayer draws into, a
 * cover picture shown until the video starts, a busy spinner while it loads, and a
 * VideoMediaController bar for play/pause, seek and the switch between inline and full screen.
 */
public class VideoSuperPlayer extends RelativeLayout {

	/** What the player reports to its screen. */
	public interface VideoPlayerListener {
		/** The player gave up (the video could not be loaded or played). */
		void onPlayerClose();

		/** The video played to its end. */
		void onPlayerComplete();

		/** The expand/shrink button was pressed: switch between inline and full screen. */
		void onPlayerExitLandscape();
	}

	private static final int PROGRESS_PERIOD_MS = 500;

	private SurfaceView surfaceView;
	private ImageView coverImage;
	private View progressView;
	private VideoMediaController controller;

	/**
	 * The progress loop and the delayed failures both run on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private MediaPlayer player;
	/**
	 * This flag gates every call that needs a prepared player; it is cleared when such a call
	 * throws IllegalStateException.
	 */
	private boolean prepared = false;
	private boolean surfaceReady = false;
	private boolean showCover = false;
	private String coverUrl;
	private VideoPlayerListener playerListener;

	private final Runnable progressUpdate = new Runnable() {
		@Override
		public void run() {
			// The loop ends on its own once the player is gone or not prepared.
			if (player == null || !prepared) {
				return;
			}
			try {
				controller.setProgress(player.getCurrentPosition(), player.getDuration());
				controller.setPlayState(player.isPlaying());
			} catch (IllegalStateException e) {
				// The shared player was released under us.
				prepared = false;
				return;
			}
			// Re-posting keeps the bar updating twice a second while the player stays prepared.
			handler.postDelayed(this, PROGRESS_PERIOD_MS);
		}
	};

	public VideoSuperPlayer(Context context) {
		super(context);
		init(context);
	}

	public VideoSuperPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public VideoSuperPlayer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.super_video_view, this, true);
		surfaceView = (SurfaceView) findViewById(R.id.video_view);
		coverImage = (ImageView) findViewById(R.id.video_imag);
		progressView = findViewById(R.id.progressbar);
		controller = (VideoMediaController) findViewById(R.id.controller);

		surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				// The flag lets loadAndPlay attach an existing surface at once; otherwise this
				// callback attaches it later.
				surfaceReady = true;
				setDisplay(holder);
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				surfaceReady = false;
				// Detaching keeps the player from drawing into a destroyed surface.
				setDisplay(null);
			}
		});

		controller.setControlListener(new VideoMediaController.ControlListener() {
			@Override
			public void onPlayTurn() {
				// Taps before preparation are ignored.
				if (player == null || !prepared) {
					return;
				}
				try {
					if (player.isPlaying()) {
						player.pause();
					} else {
						player.start();
					}
					// The icon follows the player's real state after the call.
					controller.setPlayState(player.isPlaying());
				} catch (IllegalStateException e) {
					prepared = false;
				}
			}

			@Override
			public void onSeek(int progress, int max) {
				if (player == null || !prepared || max <= 0) {
					return;
				}
				try {
					// This maps bar units back to milliseconds. Example: 25 of 100 on a 120000 ms
					// video seeks to 30000.
					player.seekTo((int) ((long) player.getDuration() * progress / max));
				} catch (IllegalStateException e) {
					prepared = false;
				}
			}

			@Override
			public void onPageTurn() {
				if (playerListener != null) {
					playerListener.onPlayerExitLandscape();
				}
			}
		});

		// A tap on the picture shows or hides the control bar.
		findViewById(R.id.video_inner_container).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				controller.setVisibility(controller.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			}
		});
	}

	private void setDisplay(SurfaceHolder holder) {
		if (player != null) {
			try {
				player.setDisplay(holder);
			} catch (IllegalStateException e) {
				// released player
			}
		}
	}

	/**
	 * Plays url through mediaPlayer (usually the shared VideoPlayerManager player), from seekMs
	 * milliseconds on. With directShow the control bar shows at once; otherwise a tap shows it.
	 */
	public void loadAndPlay(final MediaPlayer mediaPlayer, String url, final int seekMs, boolean directShow) {
		// This stops the progress loop of an earlier video before the new one takes over.
		handler.removeCallbacks(progressUpdate);
		// player is set before the checks, so failLater and the listeners compare against this
		// load.
		player = mediaPlayer;
		prepared = false;
		controller.setPlayState(false);
		controller.setProgress(0, 0);
		controller.setVisibility(directShow ? View.VISIBLE : View.GONE);
		progressView.setVisibility(View.VISIBLE);
		// The cover stays up during loading only if setCoverImage asked for it.
		showCoverIfSet();
		// A null player or an empty URL still ends in onPlayerClose, posted to the handler.
		if (mediaPlayer == null || url == null || url.length() == 0) {
			failLater(mediaPlayer);
			return;
		}
		try {
			// Resetting returns the player to idle so a new data source can be set, whatever it
			// played before.
			mediaPlayer.reset();
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					// A callback from a player that is no longer current is dropped.
					if (mp != player) {
						return;
					}
					prepared = true;
					progressView.setVisibility(View.GONE);
					coverImage.setVisibility(View.GONE);
					if (seekMs > 0) {
						// A seekMs of 0 or less plays from the start.
						mp.seekTo(seekMs);
					}
					mp.start();
					controller.setPlayState(true);
					handler.post(progressUpdate);
				}
			});
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					if (mp != player) {
						return;
					}
					handler.removeCallbacks(progressUpdate);
					controller.setPlayState(false);
					if (playerListener != null) {
						playerListener.onPlayerComplete();
					}
				}
			});
			mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					if (mp == player) {
						fail();
					}
					// Returning true marks the error as handled, so MediaPlayer does not also call
					// onCompletion.
					return true;
				}
			});
			mediaPlayer.setDataSource(url);
			if (surfaceReady) {
				mediaPlayer.setDisplay(surfaceView.getHolder());
			}
			mediaPlayer.prepareAsync();
		} catch (IOException e) {
			// A bad URL or a player in the wrong state ends the same way as a playback error.
			failLater(mediaPlayer);
		} catch (RuntimeException e) {
			failLater(mediaPlayer);
		}
	}

	/** Reports a failure after the caller has had the chance to set its listener. */
	private void failLater(final MediaPlayer mediaPlayer) {
		// The check skips the report if another load or close has replaced the player in the
		// meantime.
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (mediaPlayer == player) {
					fail();
				}
			}
		});
	}

	/**
	 * This is the common end of load and play errors; the spinner goes and the cover shows again
	 * if one was set.
	 */
	private void fail() {
		handler.removeCallbacks(progressUpdate);
		prepared = false;
		progressView.setVisibility(View.GONE);
		controller.setPlayState(false);
		showCoverIfSet();
		if (playerListener != null) {
			playerListener.onPlayerClose();
		}
	}

	/** Sets the picture shown before the video starts; show=false hides it. */
	public void setCoverImage(String imageUrl, boolean show) {
		coverUrl = imageUrl;
		showCover = show;
		// The picture loads only when ImageLoader has been set up; otherwise the view keeps
		// whatever it shows.
		if (show && imageUrl != null && imageUrl.length() != 0 && ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().displayImage(imageUrl, coverImage);
		}
		showCoverIfSet();
	}

	private void showCoverIfSet() {
		// The cover is shown only when it was asked for and a URL is set.
		boolean visible = showCover && coverUrl != null && coverUrl.length() != 0;
		coverImage.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setVideoPlayCallback(VideoPlayerListener listener) {
		playerListener = listener;
	}

	/** Stops the video and leaves the player (owned by the caller) detached from this view. */
	public void close() {
		handler.removeCallbacks(progressUpdate);
		if (player != null) {
			try {
				// stop() leaves the player needing a reset before reuse, which loadAndPlay does.
				if (player.isPlaying()) {
					player.stop();
				}
				player.setDisplay(null);
			} catch (IllegalStateException e) {
				// already released
			}
		}
		// Dropping the reference makes any late callback from this player a stale one.
		player = null;
		prepared = false;
		progressView.setVisibility(View.GONE);
		controller.setPlayState(false);
		controller.setProgress(0, 0);
		showCoverIfSet();
	}

	public void setPageType(VideoMediaController.VideoPageType pageType) {
		controller.setPageType(pageType);
		// The full-screen page always shows the bar.
		if (pageType == VideoMediaController.VideoPageType.EXPAND) {
			controller.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Without this, the progress loop would keep re-posting after the view leaves the window.
		handler.removeCallbacks(progressUpdate);
		super.onDetachedFromWindow();
	}
}
