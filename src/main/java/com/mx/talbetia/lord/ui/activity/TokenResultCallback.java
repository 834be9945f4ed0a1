/*
 * Callback for a PayWayListTask that feeds PanicBuyingFragment's headlines. It takes the result
 * only for code 1000 with a non-empty resultList, and unless silent it unpauses and signals
 * marqueeHandler. Failures change nothing.
 */
package com.mx.talbetia.lord.ui.activity;

import callback.TaskCallback;
import app.store.task.PayWayListTask;

class TokenResultCallback implements TaskCallback {
	final PanicBuyingFragment owner;
	private final PayWayListTask result;
	private final boolean silent;

	TokenResultCallback(final PanicBuyingFragment owner,
			final PayWayListTask result, final boolean silent) {
		this.owner = owner;
		this.result = result;
		this.silent = silent;
	}

	@Override
	public void onSuccess() {
		if (this.result.code == 1000 && this.result.resultList != null
				&& !this.result.resultList.equals("")) {
			this.owner.headlines = this.result.resultList;
			// In silent mode the headlines are stored without restarting the marquee. Otherwise
			// isPaused is cleared and message 1 is sent.
			if (!this.silent) {
				this.owner.isPaused = false;
				this.owner.marqueeHandler.sendEmptyMessage(1);
			}
		}
	}

	@Override
	public void onFailure() {
	}
}
