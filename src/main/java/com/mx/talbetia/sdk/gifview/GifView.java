/*
 * Decodes a GIF into an android.graphics.Movie and redraws it frame by frame. onDraw works out the
 * frame time from uptime since movieStart, draws that frame scaled to fit and centred, then
 * invalidates itself for the next one. Pausing freezes currentTime, and resuming shifts movieStart
 * back by it so playback goes on from the same frame. A new movie resets the clock and remeasures
 * the view.
 */
package com.mx.talbetia.sdk.gifview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Plays an animated GIF, read from a raw resource or a file, scaled to fit the view.
 */
public class GifView extends View {
	private Movie movie;
	private long movieStart;
	private int currentTime;
	private boolean paused;

	public GifView(Context context) {
		super(context);
	}

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Plays the GIF in the raw resource resId. */
	public void setMovieResource(int resId) {
		InputStream in = getResources().openRawResource(resId);
		try {
			setMovie(Movie.decodeStream(in));
		} finally {
			// The stream is closed whether or not decoding worked.
			close(in);
		}
	}

	/** Plays the GIF file at path; a missing file leaves the view empty. */
	public void setMovieFile(String path) {
		InputStream in = null;
		try {
			in = new FileInputStream(path);
			setMovie(Movie.decodeStream(in));
		} catch (IOException e) {
			// A file that cannot be opened clears any earlier movie.
			setMovie(null);
		} finally {
			close(in);
		}
	}

	private void setMovie(Movie movie) {
		this.movie = movie;
		// 0 means not started, and the next onDraw sets the start time.
		movieStart = 0;
		currentTime = 0;
		requestLayout();
		invalidate();
	}

	/** Stops the animation at its current frame, or goes on from there. */
	public void setPaused(boolean paused) {
		if (this.paused && !paused) {
			// Example: paused at 1200 ms and resumed at uptime 50000, movieStart becomes 48800, so
			// the next frame is 1200 again.
			movieStart = SystemClock.uptimeMillis() - currentTime;
		}
		this.paused = paused;
		invalidate();
	}

	public boolean isPaused() {
		return paused;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		// The view asks for the GIF's own size within the parent's limits.
		setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec),
				resolveSize(movie.height(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie == null) {
			return;
		}
		int duration = movie.duration();
		if (!paused) {
			long now = SystemClock.uptimeMillis();
			if (movieStart == 0) {
				movieStart = now;
			}
			// The clock wraps by the duration to loop the animation; a GIF with no duration stays
			// on frame 0.
			currentTime = duration > 0 ? (int) ((now - movieStart) % duration) : 0;
		}
		movie.setTime(currentTime);
		if (movie.width() > 0 && movie.height() > 0) {
			// The smaller ratio keeps the whole frame visible, and the translate centres it.
			// Example: a 100x50 GIF in a 300x300 view scales by 3 and sits 75 px from the top.
			float scale = Math.min((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
			canvas.save();
			canvas.translate((getWidth() - movie.width() * scale) / 2f, (getHeight() - movie.height() * scale) / 2f);
			canvas.scale(scale, scale);
			movie.draw(canvas, 0, 0);
			canvas.restore();
		}
		// The view keeps redrawing only while an animation plays.
		if (!paused && duration > 0) {
			invalidate();
		}
	}

	private static void close(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
				// nothing left to do
			}
		}
	}
}
