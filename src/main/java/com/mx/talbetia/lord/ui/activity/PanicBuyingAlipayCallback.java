/*
 * Task callback bound to a MyPBCheckOrderActivity. It keeps the activity reference but acts on
 * neither outcome, so a task reporting here needs no follow-up on this screen.
 */
package com.mx.talbetia.lord.ui.activity;

import callback.TaskCallback;

class PanicBuyingAlipayCallback implements TaskCallback {

	final MyPBCheckOrderActivity activity;
	PanicBuyingAlipayCallback(MyPBCheckOrderActivity activity) {
		this.activity = activity;
	}

	/**
	 * Both outcomes are no-ops. No view or field changes.
	 */
	@Override
	public void onSuccess() {
	}

	@Override
	public void onFailure() {
	}
	
}
