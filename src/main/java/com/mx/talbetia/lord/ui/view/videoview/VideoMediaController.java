/*
 * Inflates the control bar into itself and routes its widgets to one ControlListener: the play
 * button to onPlayTurn, either page button to onPageTurn, and a finished seek-bar drag to onSeek
 * with the bar's position and maximum. The player pushes state back through setPlayState,
 * setProgress and setPageType. While the user drags, tracking blocks setProgress so the player's
 * updates never move the thumb under the finger, and the seek goes out only on release. The bar
 * starts on the inline page.
 */
package com.mx.talbetia.lord.ui.view.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.mx.store8172.R;

/**
 * The control bar of VideoSuperPlayer (layout super_video_media_controller): a play/pause button,
 * a seek bar and the button that switches between the inline page (expand) and the full-screen
 * page (shrink).
 */
public class VideoMediaController extends FrameLayout {

	/** EXPAND: the full-screen page, which offers "shrink"; SHRINK: the inline page, which offers "expand". */
	public enum VideoPageType {
		EXPAND, SHRINK
	}

	/** What the bar asks of its player. */
	interface ControlListener {
		void onPlayTurn();

		void onSeek(int progress, int max);

		void onPageTurn();
	}

	private final ImageView playButton;
	private final SeekBar progressBar;
	private final ImageView expandButton;
	private final ImageView shrinkButton;
	private ControlListener controlListener;
	private boolean tracking = false;

	public VideoMediaController(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.super_video_media_controller, this, true);
		playButton = (ImageView) findViewById(R.id.pause);
		progressBar = (SeekBar) findViewById(R.id.media_controller_progress);
		expandButton = (ImageView) findViewById(R.id.expand);
		shrinkButton = (ImageView) findViewById(R.id.shrink);

		OnClickListener clicks = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks before a listener is set do nothing.
				if (controlListener == null) {
					return;
				}
				if (v == playButton) {
					controlListener.onPlayTurn();
				} else {
					// The expand and shrink buttons share one callback, and the listener decides
					// which way to switch.
					controlListener.onPageTurn();
				}
			}
		};
		playButton.setOnClickListener(clicks);
		expandButton.setOnClickListener(clicks);
		shrinkButton.setOnClickListener(clicks);
		progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				tracking = true;
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				tracking = false;
				if (controlListener != null) {
					controlListener.onSeek(seekBar.getProgress(), seekBar.getMax());
				}
			}
		});
		setPageType(VideoPageType.SHRINK);
	}

	void setControlListener(ControlListener listener) {
		controlListener = listener;
	}

	void setPlayState(boolean playing) {
		playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
	}

	/** Shows position of duration (milliseconds) on the seek bar, unless the user is dragging it. */
	void setProgress(int position, int duration) {
		if (tracking) {
			return;
		}
		if (duration <= 0) {
			progressBar.setProgress(0);
		} else {
			// This scales milliseconds to bar units using long arithmetic to avoid overflow.
			// Example: max 100 and position 30000 of 120000 give 25.
			progressBar.setProgress((int) ((long) position * progressBar.getMax() / duration));
		}
	}

	void setPageType(VideoPageType type) {
		// Exactly one of the two page buttons is visible at a time.
		expandButton.setVisibility(type == VideoPageType.EXPAND ? View.GONE : View.VISIBLE);
		shrinkButton.setVisibility(type == VideoPageType.EXPAND ? View.VISIBLE : View.GONE);
	}
}
