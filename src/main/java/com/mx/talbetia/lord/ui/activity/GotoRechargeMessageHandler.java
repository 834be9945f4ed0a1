/*
 * Closes the recharge activity when it receives message code 1; all other message codes are
 * ignored.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Message;

class GotoRechargeMessageHandler extends Handler {
	final GotoRechargeActivity activity;

	GotoRechargeMessageHandler(GotoRechargeActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.finish();
		}
	}
}
