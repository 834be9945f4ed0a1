/*
 * Sets ScrollViewContainer.atBottom on each touch to whether the scroll view is fully scrolled
 * down while the container's direction is 0.
 */
package com.mx.talbetia.lord.ui.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

class ScrollBottomTouchListener implements View.OnTouchListener {

	final ScrollViewContainer container;
	ScrollBottomTouchListener(ScrollViewContainer container){
		this.container = container;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ScrollView scroll = (ScrollView) v;
		// Example: child height 1500 and view height 500 count as fully scrolled only at scrollY
		// 1000. The scroll view must have at least one child.
		if (scroll.getScrollY() == (scroll.getChildAt(0).getMeasuredHeight()-scroll.getMeasuredHeight())
				&& container.direction == 0) {
			container.atBottom = true;
		} else {
			container.atBottom = false;
		}
		// Returning false keeps normal scrolling.
		return false;
	}
}
