/*
 * A HorizontalScrollView that forwards every scroll position change, with new and old coordinates,
 * to an optional HScrollListener.
 */
package com.mx.talbetia.lord.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import callback.HScrollListener;

public class HScrollView extends HorizontalScrollView {
	private HScrollListener scrollListener = null;

	/**
	 * Only the context reaches the superclass; the ViewPager argument is not stored.
	 */
	public HScrollView(Context context, ViewPager viewPager) {
		super(context);
	}

	public HScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onScrollChanged(int nowX, int nowY, int oldX, int oldY) {
		super.onScrollChanged(nowX, nowY, oldX, oldY);
		// The listener is called after the superclass update, so it sees the new position already
		// applied. With no listener set, nothing is reported.
		if (scrollListener != null) {
			scrollListener.onScrolled(this, nowX, nowY, oldX, oldY);
		}
	}

	/**
	 * Replaces any earlier listener; passing null stops the callbacks.
	 */
	public void setScrollViewListener(HScrollListener scrollViewListener) {
		this.scrollListener = scrollViewListener;
	}

}
