/*
 * Handles the pay-way list task result by copying its result list into the activity's marquee text
 * and, unless silent, unpausing the marquee and posting message 1 to its handler.
 */
package com.mx.talbetia.lord.ui.activity;

import callback.TaskCallback;
import app.store.task.PayWayListTask;

/**
 * 抢购数据请求回调
 */
class PanicBuyingTokenCallback implements TaskCallback {
	final PanicBuyingActivtiyOne activity;
	private final PayWayListTask response;
	private final boolean silent;
	
	PanicBuyingTokenCallback(PanicBuyingActivtiyOne activity, PayWayListTask response, boolean silent) {
		this.activity = activity;
		this.response = response;
		this.silent = silent;
	}
	
	@Override
	public void onSuccess() {
		// Only code 1000 changes anything; other codes, like onFailure, leave the marquee as it
		// was.
		if (response.code == 1000) {
			if (response.resultList == null || response.resultList.equals("")) {
				return;
			}
			activity.marqueeTexts = response.resultList;
			if (! silent) {
				activity.marqueePaused = false;
				activity.marqueeHandler.sendEmptyMessage(1);
			}
		}
	}
	
	@Override
	public void onFailure() {
		// Do nothing
	}
}
