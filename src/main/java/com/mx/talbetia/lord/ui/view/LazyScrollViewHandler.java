/*
 * Runs the delayed scroll-position check for LazyScrollView and tells its scrollListener whether
 * the view rests at the bottom, at the top, or in between.
 */
package com.mx.talbetia.lord.ui.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class LazyScrollViewHandler extends Handler {
	final LazyScrollView scrollView;
	LazyScrollViewHandler(LazyScrollView scrollView){
		this.scrollView = scrollView;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// Bottom is tested first: with child height 1000, view height 400 and scrollY 600,
			// 1000 <= 1000 reports bottom; a child shorter than the view reports bottom even at
			// scrollY 0.
			if (scrollView.childView.getMeasuredHeight() <= scrollView.getScrollY()+ scrollView.getHeight()) {
				if (scrollView.scrollListener != null) {
					scrollView.scrollListener.onScrollToBottom();
				}
			}else if (scrollView.getScrollY() == 0) {
				if (scrollView.scrollListener != null) {
					scrollView.scrollListener.onScrollToTop();
				}
			}else{
				if (scrollView.scrollListener != null) {
					scrollView.scrollListener.onScrollStopped();
				}
			}
			break;
		}
	}
}
