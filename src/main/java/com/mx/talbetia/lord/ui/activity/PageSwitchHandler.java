/*
 * Moves the banner pager to the page number carried in each message's what field, which
 * BannerRotationTask sends on the handler's thread.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak") 
class PageSwitchHandler extends Handler {
	
	PageSwitchHandler(PanicBuyingFragment panicBuyingFragment) {
		owner=panicBuyingFragment;
	}

	final PanicBuyingFragment owner;
	
	@Override
	public void handleMessage(Message msg) {	
		// The message has no other payload, so what is used directly as the page index.
		owner.bannerPager.setCurrentItem(msg.what);	
		super.handleMessage(msg);
	}	
}
