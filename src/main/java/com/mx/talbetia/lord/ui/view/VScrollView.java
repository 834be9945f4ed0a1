/*
 * Passes each scroll-position change, after the superclass has handled it, to the one
 * VScrollListener given through setScrollViewListener; with none set nothing is reported.
 */
package com.mx.talbetia.lord.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import callback.VScrollListener;

/**
 * A ScrollView that reports each change of its scroll position to a VScrollListener, the vertical
 * counterpart of HScrollView.
 */
public class VScrollView extends ScrollView {
	private VScrollListener scrollListener = null;

	public VScrollView(Context context) {
		super(context);
	}

	public VScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onScrollChanged(int nowX, int nowY, int oldX, int oldY) {
		super.onScrollChanged(nowX, nowY, oldX, oldY);
		if (scrollListener != null) {
			// The listener gets this view with the new position first, then the old one.
			scrollListener.onScrolled(this, nowX, nowY, oldX, oldY);
		}
	}

	/**
	 * Replaces any earlier listener. Passing null stops the callbacks.
	 */
	public void setScrollViewListener(VScrollListener scrollViewListener) {
		this.scrollListener = scrollViewListener;
	}
}
