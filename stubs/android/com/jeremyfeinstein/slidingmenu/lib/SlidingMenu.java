// Stands in for the SlidingMenu library (jfeinstein10, com.jeremyfeinstein.slidingmenu.lib), which no
// package registry serves: a menu view lying behind the content; opening slides the content aside by the
// menu's width, closing slides it back. Only the members this app calls.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;

	public interface OnOpenListener {
		void onOpen();
	}

	public interface OnClosedListener {
		void onClosed();
	}

	private final FrameLayout behind;
	private final FrameLayout above;
	private boolean menuShowing;
	private int behindOffset;
	private int shadowWidth;
	private Drawable shadowDrawable;
	private int touchModeAbove;
	private OnOpenListener openListener;
	private OnClosedListener closedListener;

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		above = new FrameLayout(context);
		behind.setVisibility(View.INVISIBLE);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setWillNotDraw(false);
	}

	/** The view shown behind the content: the menu. */
	public void setMenu(View view) {
		behind.removeAllViews();
		behind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** The view shown above the menu: the screen's content. */
	public void setContent(View view) {
		above.removeAllViews();
		above.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Only a left menu is laid out by this stand-in. */
	public void setMode(int mode) {
	}

	/** Width of the content strip that stays in sight while the menu shows. */
	public void setBehindOffset(int offset) {
		behindOffset = offset;
		((LayoutParams) behind.getLayoutParams()).rightMargin = offset;
		behind.requestLayout();
		if (menuShowing) {
			slide();
		}
	}

	public void setShadowWidth(int width) {
		shadowWidth = width;
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		shadowDrawable = getContext().getResources().getDrawable(resId);
		invalidate();
	}

	/** Shadow for a right-hand menu; this stand-in lays out only the left menu. */
	public void setSecondaryShadowDrawable(int resId) {
	}

	/** Fading the menu while it slides; this stand-in opens and closes at once, so nothing fades. */
	public void setFadeEnabled(boolean enabled) {
	}

	/**
	 * The degree is ignored here, unlike the library, where it sets how strongly the menu fades
	 * while sliding.
	 */
	public void setFadeDegree(float degree) {
	}

	/** Parallax of the menu while it slides; unused as the menu opens at once. */
	public void setBehindScrollScale(float scale) {
	}

	/** 0 margin, 1 fullscreen, 2 none: in this stand-in a touch on the content closes an open menu. */
	public void setTouchModeAbove(int mode) {
		touchModeAbove = mode;
	}

	public void setOnOpenListener(OnOpenListener listener) {
		openListener = listener;
	}

	public void setOnClosedListener(OnClosedListener listener) {
		closedListener = listener;
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	public void toggle() {
		if (menuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}

	public void showMenu() {
		if (menuShowing) {
			return;
		}
		menuShowing = true;
		if (openListener != null) {
			openListener.onOpen();
		}
		slide();
	}

	public void showContent() {
		if (!menuShowing) {
			return;
		}
		menuShowing = false;
		slide();
		if (closedListener != null) {
			closedListener.onClosed();
		}
	}

	private int menuWidth() {
		int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
		return Math.max(0, width - behindOffset);
	}

	private void slide() {
		behind.setVisibility(menuShowing ? View.VISIBLE : View.INVISIBLE);
		above.setTranslationX(menuShowing ? menuWidth() : 0);
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (menuShowing) {
			above.setTranslationX(menuWidth());
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While the menu shows, the strip of content beside it only closes the menu.
		return menuShowing && touchModeAbove != 2 && ev.getX() >= above.getTranslationX();
	}

	/**
	 * No drag slides the menu in this stub, unlike the library, where a swipe over the content
	 * follows the finger. Here only a release on the uncovered strip closes an open menu.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (menuShowing && ev.getX() >= above.getTranslationX()) {
			if (ev.getAction() == MotionEvent.ACTION_UP) {
				showContent();
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (menuShowing && shadowDrawable != null && shadowWidth > 0) {
			int left = (int) above.getTranslationX();
			shadowDrawable.setBounds(left - shadowWidth, 0, left, getHeight());
			shadowDrawable.draw(canvas);
		}
	}
}
