/*
 * Recharge task callback whose success and failure handlers are both empty, so the task result
 * causes no change on screen.
 */
package com.mx.talbetia.lord.ui.activity;

import callback.TaskCallback;

class NoOpRechargeCallback implements TaskCallback {
	final GotoRechargeActivity activity;

	NoOpRechargeCallback(GotoRechargeActivity activity) {
		this.activity = activity;
	}

	public void onSuccess() {
	}

	public void onFailure() {
	}
}
