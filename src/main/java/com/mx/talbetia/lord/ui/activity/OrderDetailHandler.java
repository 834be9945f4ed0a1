/*
 * Message handler that finishes the order detail activity when a message with what equal to 1
 * arrives and ignores every other code.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Message;

class OrderDetailHandler extends Handler {

	final MyOrderDetailActivity		activity;

	OrderDetailHandler(MyOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.finish();
			break;
		}

	}
}
