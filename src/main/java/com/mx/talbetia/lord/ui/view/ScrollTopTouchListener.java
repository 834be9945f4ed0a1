/*
 * Sets ScrollViewContainer.atTop on each touch to whether the scroll view sits at scrollY 0 while
 * the container's direction is 1; the touch is not consumed.
 */
package com.mx.talbetia.lord.ui.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

class ScrollTopTouchListener implements View.OnTouchListener {
	final ScrollViewContainer container;
	ScrollTopTouchListener(ScrollViewContainer container){
		this.container = container;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ScrollView scroll = (ScrollView) v;
		// ScrollViewContainerHandler sets direction 1 once the offset reaches -maxOffset.
		if (scroll.getScrollY() == 0
				&& container.direction == 1) {
			container.atTop = true;
		} else {
			container.atTop = false;
		}
		return false;
	}
}
