/*
 * Back button handler: starts a scale animation with factor 0.75 on the tapped view, then finishes
 * the shake activity.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

import com.mx.talbetia.lord.ui.view.PhoneMapUtils;

/**
 * 关闭（返回）按钮点击监听
 */
class ShakeCloseListener implements View.OnClickListener {
	final ShakeActivity activity;
	
	ShakeCloseListener(ShakeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		PhoneMapUtils.startScaleAnimation(v, 0.75f);
		activity.finish();
	}
}
