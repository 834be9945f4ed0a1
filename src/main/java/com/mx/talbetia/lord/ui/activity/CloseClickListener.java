/*
 * Close button handler: plays a 0.75 scale animation on the activity's left return button and then
 * finishes GameActivtiy.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

import com.mx.talbetia.lord.ui.view.PhoneMapUtils;

class CloseClickListener implements View.OnClickListener {
	final GameActivtiy activity;

	CloseClickListener(GameActivtiy activtiy) {
		this.activity = activtiy;
	}

	@Override
	public void onClick(View v) {
		PhoneMapUtils.startScaleAnimation(activity.leftReturnBtn,
				0.75f);
		activity.finish();
	}
}
