/*
 * Lays two child pages one above the other and shifts both by offset, so a drag past the first
 * page's end slides the second into view. dispatchTouchEvent reads each gesture. While the child
 * listeners report an edge, moves change offset and request a new layout. On release it picks a
 * state and starts MoveTimer, whose timer thread posts a message to the handler every 2 ms until
 * state returns to 2. offset, state, direction, atTop and atBottom are package fields shared with
 * the handler and the touch listeners.
 */
package com.mx.talbetia.lord.ui.view;

import java.util.Timer;
import java.util.TimerTask;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Two ScrollViews stacked as pages: the first fills the container, the second waits below it.
 * Pulling up at the end of the first page drags the second into view; pulling down at the top of
 * the second drags the first back. On release the pages finish the move on their own (by speed or
 * by how far they were dragged), stepped by ScrollViewContainerHandler.
 */
public class ScrollViewContainer extends RelativeLayout {

	/** Distance the pages have moved up, from 0 (first page shown) to -maxOffset. */
	float offset;
	/** 0 moving up on its own, 1 moving down on its own, 2 at rest. */
	int state = 2;
	/** Height of the container, the full travel between the pages. */
	int maxOffset;
	/** 0 first page shown, 1 second page shown. */
	int direction = 0;
	/** Repeats the handler's step while the pages move on their own. */
	MoveTimer callback;
	/** The first page is scrolled to its end (set by ScrollBottomTouchListener). */
	boolean atBottom;
	/** The second page is scrolled to its top (set by ScrollTopTouchListener). */
	boolean atTop;

	private boolean measured = false;
	private View topView;
	private View bottomView;
	private VelocityTracker velocityTracker;
	private float lastY;
	/** 0 while the current gesture may move the pages; other values leave it to the children. */
	private int events;

	public ScrollViewContainer(Context context) {
		super(context);
		init();
	}

	public ScrollViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ScrollViewContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// The timer and the handler both hold this container; the timer runs only from a release
		// until state is 2 or the view is detached.
		callback = new MoveTimer(this, new ScrollViewContainerHandler(this));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every event passes through here before the children and is always handed on at the end,
		// so the ScrollViews keep scrolling unless the event was turned into a cancel.
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
			} else {
				velocityTracker.clear();
			}
			lastY = ev.getY();
			velocityTracker.addMovement(ev);
			events = 0;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			// A second finger, or its lifting, makes events non-zero, which skips both page-moving
			// branches.
			events = -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (velocityTracker != null) {
				velocityTracker.addMovement(ev);
			}
			// Only from the first page at its end: dragging up makes offset more negative.
			// Example: maxOffset 800, offset -790 and a 30 px pull give -820, clamped to -800 with
			// direction 1.
			if (atBottom && direction == 0 && events == 0) {
				offset += ev.getY() - lastY;
				if (offset > 0) {
					offset = 0;
					direction = 0;
				} else if (offset < -maxOffset) {
					offset = -maxOffset;
					direction = 1;
				}
				// Past 8 px of travel the move counts as a page drag.
				if (offset < -8) {
					// The pages move; the ScrollView under the finger stops scrolling.
					ev.setAction(MotionEvent.ACTION_CANCEL);
				}
			} else if (atTop && direction == 1 && events == 0) {
				// This is the mirror case from the second page at its top. Dragging down raises
				// offset toward 0, and at 0 it is clamped and direction returns to 0.
				offset += ev.getY() - lastY;
				if (offset < -maxOffset) {
					offset = -maxOffset;
					direction = 1;
				} else if (offset > 0) {
					offset = 0;
					direction = 0;
				}
				// This is more than 8 px below the second page's rest position.
				if (offset > 8 - maxOffset) {
					ev.setAction(MotionEvent.ACTION_CANCEL);
				}
			} else {
				// Once a move with events at 0 has gone to the children, events stays above 0 and
				// the pages stay put for the rest of the gesture.
				events++;
			}
			// Tracking every move means each step adds only the latest delta.
			lastY = ev.getY();
			requestLayout();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = ev.getY();
			if (velocityTracker != null) {
				velocityTracker.addMovement(ev);
				// The velocity is in pixels per 700 ms; a negative value is an upward fling.
				velocityTracker.computeCurrentVelocity(700);
				float velocity = velocityTracker.getYVelocity();
				velocityTracker.recycle();
				velocityTracker = null;
				// A release exactly at a rest position starts nothing.
				if (offset != 0 && offset != -maxOffset) {
					// A slow release snaps to the nearer page. Example: maxOffset 800 and offset
					// -300, which is above -400, give state 1, back down to the first page.
					if (Math.abs(velocity) < 500) {
						state = offset <= -maxOffset / 2 ? 0 : 1;
					} else {
						state = velocity < 0 ? 0 : 1;
					}
					// This restarts the timer, and each 2 ms tick posts one step.
					callback.schedule(2);
				}
			}
			break;
		}
		// The event is always reported as consumed.
		super.dispatchTouchEvent(ev);
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The children are taken and wired only once, at the first measure that sees two of them.
		if (!measured && getChildCount() >= 2) {
			measured = true;
			topView = getChildAt(0);
			bottomView = getChildAt(1);
			topView.setOnTouchListener(new ScrollBottomTouchListener(this));
			bottomView.setOnTouchListener(new ScrollTopTouchListener(this));
		}
		// The travel is the full container height, so the second page rests one container height
		// below the top.
		maxOffset = getMeasuredHeight();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (topView == null || bottomView == null) {
			super.onLayout(changed, l, t, r, b);
			return;
		}
		int width = getMeasuredWidth();
		// Both pages shift by offset, and the second sits right under the first whatever its own
		// height.
		int top = (int) offset;
		topView.layout(0, top, width, top + topView.getMeasuredHeight());
		int bottomTop = top + topView.getMeasuredHeight();
		bottomView.layout(0, bottomTop, width, bottomTop + bottomView.getMeasuredHeight());
	}

	@Override
	protected void onDetachedFromWindow() {
		// This stops the timer thread, so no steps are posted after the view leaves the window.
		callback.cancel();
		super.onDetachedFromWindow();
	}

	/** A java.util.Timer that asks the handler for one step every period until cancelled. */
	static class MoveTimer {
		private final ScrollViewContainer container;
		private final Handler handler;
		private Timer timer;

		MoveTimer(ScrollViewContainer container, Handler handler) {
			this.container = container;
			this.handler = handler;
		}

		/**
		 * Any running timer is dropped first, so only one timer thread runs. It is a daemon
		 * thread, and its first tick runs at once.
		 */
		synchronized void schedule(long period) {
			cancel();
			timer = new Timer(true);
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					if (container.state == 2) {
						// The handler has finished the move.
						MoveTimer.this.cancel();
					} else {
						// The step runs on the handler's thread, not on the timer thread.
						handler.obtainMessage().sendToTarget();
					}
				}
			}, 0, period);
		}

		/**
		 * This is synchronized with schedule because the timer thread calls it too.
		 */
		synchronized void cancel() {
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
		}
	}
}
