/*
 * On finger lift, queues message 1 for LazyScrollViewHandler 200 ms later, so the position check
 * runs after the scroll has had time to settle.
 */
package com.mx.talbetia.lord.ui.view;

import android.view.MotionEvent;
import android.view.View;

class LazyScrollViewTouchListener implements View.OnTouchListener {
	final LazyScrollView scrollView;
	LazyScrollViewTouchListener(LazyScrollView scrollView){
		this.scrollView = scrollView;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			if (scrollView.childView!=null&&scrollView.scrollListener!=null) {
				// 抬起手指后延迟检查滚动位置
				scrollView.handler.sendMessageDelayed(
						scrollView.handler.obtainMessage(1), 200);
			}
			break;
		}
		// Returning false leaves the touch to the view, so normal scrolling still happens.
		return false;
	}
}
