package com.mx.talbetia.lord.ui.activity;

import callback.TaskCallback;

class AlipayCallback2 implements TaskCallback {

	final MyPBCheckOrderActivity activity;
	AlipayCallback2(MyPBCheckOrderActivity activity) {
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
