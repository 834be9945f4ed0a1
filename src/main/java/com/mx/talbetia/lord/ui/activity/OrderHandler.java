/*
 * Finishes MyPBCheckOrderActivity on a message whose what is 1 and ignores every other message.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Message;

class OrderHandler extends Handler {
	final MyPBCheckOrderActivity activity;

	OrderHandler(MyPBCheckOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.finish();
			break;
		default:
			break;
		}
	}
}
