/*
 * Steps ScrollViewContainer.offset by 6.5 per message, toward -maxOffset in state 0 or toward 0 in
 * state 1. At the end it clamps, sets state 2 and the matching direction, and requests a layout
 * after each message.
 */
package com.mx.talbetia.lord.ui.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class ScrollViewContainerHandler extends Handler {
	final ScrollViewContainer container;
	ScrollViewContainerHandler(ScrollViewContainer container){
		this.container = container;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// 每次移动6.5，到达边界后停止滚动并记录当前方向
		if (container.offset != 0) {
			if (container.state == 0) {
				container.offset -= 6.5f;
				if (container.offset <= -container.maxOffset) {
					container.offset = -container.maxOffset;
					container.state = 2;
					container.direction = 1;
				}
			} else if (container.state == 1) {
				container.offset += 6.5f;
				if (container.offset >= 0) {
					container.offset = 0;
					container.state = 2;
					container.direction = 0;
				}
			} else {
				// Any other state with a nonzero offset calls callback.cancel().
				container.callback.cancel();
			}
		}
		container.requestLayout();
	}
}
