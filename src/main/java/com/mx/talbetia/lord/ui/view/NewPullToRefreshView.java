/*
 * The whole pull is driven by one number, the header's top margin. A margin of -headerHeight hides
 * the header, 0 shows it fully, and values below -headerHeight push the content up and bring the
 * footer in. onInterceptTouchEvent takes the gesture from the child once a move passes the touch
 * slop in a direction the child cannot scroll. onTouchEvent then moves the margin at half the
 * finger's travel and decides what happens on release. headerState drives the label and arrow, and
 * REFRESHING blocks new pulls until onRefreshComplete resets it.
 */
package com.mx.talbetia.lord.ui.view;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mx.store8172.R;

/**
 * A vertical LinearLayout around one scrolling child (a list, a grid or a scroll view). Pulling
 * the child down past its top shows the refresh_header; released far enough, the header stays in
 * its refreshing state and the listener's onRefresh runs until onRefreshComplete hides it.
 * Pulling up past the child's end shows the refresh_footer, which springs back on release (the
 * screens load further pages from their own scroll listeners).
 */
public class NewPullToRefreshView extends LinearLayout {

	/** Called when the user releases the header after pulling it fully into view. */
	public interface OnHeaderRefreshListener {
		void onRefresh(NewPullToRefreshView view);
	}

	/**
	 * Header states; the values only need to differ from one another.
	 */
	private static final int PULL_TO_REFRESH = 2;
	private static final int RELEASE_TO_REFRESH = 3;
	private static final int REFRESHING = 4;

	/**
	 * Direction of the current gesture. It is PULL_NONE until a move passes the slop where the
	 * child cannot scroll further.
	 */
	private static final int PULL_NONE = 0;
	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = 2;

	/** Share of the finger's travel that moves the header (a little resistance). */
	private static final float DRAG_RATIO = 0.5f;

	private final View headerView;
	private final ImageView headerImage;
	private final ProgressBar headerProgress;
	private final TextView headerText;
	private final TextView headerUpdatedAt;
	/**
	 * Measured once at construction. The hiding margin and both pull limits depend on it.
	 */
	private final int headerHeight;

	/**
	 * Null until onFinishInflate finds a content child. startsPull refuses upward pulls while it
	 * is null.
	 */
	private View footerView;
	private int footerHeight;

	private View contentView;

	private final RotateAnimation flipAnimation;
	private final RotateAnimation reverseFlipAnimation;
	private final int touchSlop;

	/**
	 * downY is where the gesture began and is used for the slop test. lastMotionY is the previous
	 * event and is used for the step-by-step moves. Both are raw screen coordinates.
	 */
	private int headerState = PULL_TO_REFRESH;
	private int pullState = PULL_NONE;
	private float lastMotionY;
	private float downY;

	private OnHeaderRefreshListener headerRefreshListener;

	public NewPullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		// Turns the arrow half a turn about its centre over 250 ms. fillAfter keeps it turned once
		// the animation ends, and the reverse animation turns it back.
		flipAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipAnimation.setInterpolator(new LinearInterpolator());
		flipAnimation.setDuration(250);
		flipAnimation.setFillAfter(true);
		reverseFlipAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseFlipAnimation.setInterpolator(new LinearInterpolator());
		reverseFlipAnimation.setDuration(250);
		reverseFlipAnimation.setFillAfter(true);

		// Inflated unattached so it can be added below with its own params at index 0.
		headerView = LayoutInflater.from(context).inflate(R.layout.refresh_header, this, false);
		headerImage = (ImageView) headerView.findViewById(R.id.pull_to_refresh_image);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.pull_to_refresh_progress);
		headerText = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
		headerUpdatedAt = (TextView) headerView.findViewById(R.id.pull_to_refresh_updated_at);
		headerHeight = measureHeight(headerView);
		// The header sits above the top edge, hidden by a negative top margin of its own height.
		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);
		params.topMargin = -headerHeight;
		// Index 0 keeps the header ahead of children inflated from XML, which is why
		// onFinishInflate reads child 1.
		addView(headerView, 0, params);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The first child after the header is the content that is pulled.
		if (getChildCount() > 1) {
			contentView = getChildAt(1);
			footerView = LayoutInflater.from(getContext()).inflate(R.layout.refresh_footer, this, false);
			// Only the footer's height is used. It is the lowest the header margin may go beyond
			// -headerHeight.
			footerHeight = measureHeight(footerView);
			// Laid out below the bottom edge; it comes into view when the header margin goes
			// below -headerHeight.
			addView(footerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footerHeight));
		}
	}

	private static int measureHeight(View view) {
		// Both specs are unspecified, so the result is the layout's wrap-content height, taken
		// before this view has any size of its own.
		int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		view.measure(widthSpec, heightSpec);
		return view.getMeasuredHeight();
	}

	/**
	 * With a null listener, a release still enters the refreshing state. The header then stays
	 * shown until onRefreshComplete is called.
	 */
	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerRefreshListener = listener;
	}

	/**
	 * Ends a refresh: hides the header (and footer) again and notes the time of the update.
	 * Harmless when no refresh is running.
	 */
	public void onRefreshComplete() {
		// Read before the state is reset, so the time label changes only after a real refresh. A
		// cancelled pull or a footer bounce, which also call this, leave it unchanged.
		boolean wasRefreshing = headerState == REFRESHING;
		setHeaderTopMargin(-headerHeight);
		headerImage.clearAnimation();
		headerImage.setVisibility(View.VISIBLE);
		headerProgress.setVisibility(View.GONE);
		headerText.setText(R.string.pull_to_refresh_pull_label);
		headerState = PULL_TO_REFRESH;
		if (wasRefreshing) {
			// Minute precision in the device's default locale.
			headerUpdatedAt.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date()));
			headerUpdatedAt.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		float y = e.getRawY();
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = y;
			lastMotionY = y;
			// Reset on every new gesture, so each gesture decides its direction afresh.
			pullState = PULL_NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = y - downY;
			// For example, with a slop of 16 px, a 10 px drag stays with the child. A 20 px
			// downward drag with the child at its top starts PULL_DOWN and takes the gesture.
			if (Math.abs(deltaY) > touchSlop && startsPull(deltaY)) {
				// Reset so that the first move in onTouchEvent starts from this point rather than
				// from downY, and the header does not jump.
				lastMotionY = y;
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// During a refresh, or with no content, touches get LinearLayout's default handling, so
		// the header cannot be dragged while refreshing.
		if (contentView == null || headerState == REFRESHING) {
			return super.onTouchEvent(event);
		}
		float y = event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = y;
			lastMotionY = y;
			// Returning true keeps this view receiving the rest of a gesture that lands on it
			// directly.
			return true;
		case MotionEvent.ACTION_MOVE:
			// Step since the last event, not since the down, so the margin grows with each move.
			float deltaY = y - lastMotionY;
			// The direction is decided here as well, for gestures that reach this view without
			// being taken over by interception.
			if (pullState == PULL_NONE && Math.abs(y - downY) > touchSlop) {
				startsPull(y - downY);
			}
			if (pullState == PULL_DOWN) {
				headerPrepareToRefresh(deltaY);
			} else if (pullState == PULL_UP) {
				// An upward pull moves the same header margin below -headerHeight, which pushes
				// the content up and reveals the footer.
				moveHeaderMargin(deltaY);
			}
			lastMotionY = y;
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A release with the header fully shown starts a refresh. Any other pull, including
			// every upward one, is rolled back through onRefreshComplete.
			if (pullState == PULL_DOWN && getHeaderTopMargin() >= 0) {
				headerRefreshing();
			} else if (pullState != PULL_NONE) {
				onRefreshComplete();
			}
			pullState = PULL_NONE;
			return true;
		}
		return super.onTouchEvent(event);
	}

	/** Decides whether a vertical move of deltaY starts a pull, and which one. */
	private boolean startsPull(float deltaY) {
		if (contentView == null || headerState == REFRESHING) {
			return false;
		}
		// A positive delta means the finger moved down.
		if (deltaY > 0 && contentAtTop()) {
			pullState = PULL_DOWN;
			return true;
		}
		// footerView is null exactly when there is no content child, so upward pulls need one.
		if (deltaY < 0 && footerView != null && contentAtBottom()) {
			pullState = PULL_UP;
			return true;
		}
		return false;
	}

	private boolean contentAtTop() {
		// An empty adapter view counts as being at its top, so it can still be pulled down.
		// Otherwise the first item must be position 0, with its top not above the top padding.
		// Other views ask canScrollVertically(-1).
		if (contentView instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) contentView;
			View first = list.getChildAt(0);
			if (first == null) {
				return true;
			}
			return list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop();
		}
		return !contentView.canScrollVertically(-1);
	}

	private boolean contentAtBottom() {
		if (contentView instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) contentView;
			int count = list.getChildCount();
			// An empty list is never at its bottom, so it can be pulled down but not up.
			if (count == 0) {
				return false;
			}
			View last = list.getChildAt(count - 1);
			// The last row shown must be the adapter's last item and must end above the bottom
			// padding.
			return list.getLastVisiblePosition() == list.getCount() - 1
					&& last.getBottom() <= list.getHeight() - list.getPaddingBottom();
		}
		return !contentView.canScrollVertically(1);
	}

	private void headerPrepareToRefresh(float deltaY) {
		int topMargin = moveHeaderMargin(deltaY);
		// The state changes only when the margin crosses 0, so the arrow animates once per
		// crossing rather than on every move.
		if (topMargin >= 0 && headerState != RELEASE_TO_REFRESH) {
			headerText.setText(R.string.pull_to_refresh_release_label);
			headerImage.clearAnimation();
			headerImage.startAnimation(flipAnimation);
			headerState = RELEASE_TO_REFRESH;
		} else if (topMargin < 0 && headerState == RELEASE_TO_REFRESH) {
			headerText.setText(R.string.pull_to_refresh_pull_label);
			headerImage.clearAnimation();
			headerImage.startAnimation(reverseFlipAnimation);
			headerState = PULL_TO_REFRESH;
		}
	}

	/**
	 * Moves the header's top margin by a share of deltaY, kept between fully shown footer and a
	 * header pulled to twice its height; returns the new margin.
	 */
	private int moveHeaderMargin(float deltaY) {
		// For example, with headerHeight 60 and margin -60, a 30 px downward move gives -60 + 15 =
		// -45. Down pulls are then clamped to -60..60, and up pulls to (-60 - footerHeight)..-60.
		int margin = getHeaderTopMargin() + (int) (deltaY * DRAG_RATIO);
		if (pullState == PULL_DOWN) {
			margin = Math.max(-headerHeight, Math.min(margin, headerHeight));
		} else {
			margin = Math.max(-headerHeight - footerHeight, Math.min(margin, -headerHeight));
		}
		setHeaderTopMargin(margin);
		return margin;
	}

	private void headerRefreshing() {
		headerState = REFRESHING;
		// A margin of 0 keeps the header fully in view for as long as the refresh lasts.
		setHeaderTopMargin(0);
		headerImage.clearAnimation();
		headerImage.setVisibility(View.GONE);
		headerProgress.setVisibility(View.VISIBLE);
		headerText.setText(R.string.pull_to_refresh_refreshing_label);
		if (headerRefreshListener != null) {
			headerRefreshListener.onRefresh(this);
		}
	}

	private int getHeaderTopMargin() {
		return ((LayoutParams) headerView.getLayoutParams()).topMargin;
	}

	private void setHeaderTopMargin(int topMargin) {
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		// Layout params are set only when the margin changes, so identical moves do not request a
		// new layout.
		if (params.topMargin != topMargin) {
			params.topMargin = topMargin;
			headerView.setLayoutParams(params);
		}
	}
}
