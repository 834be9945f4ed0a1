/*
 * Record button in the result popup: scales the view with factor 0.95, dismisses the popup,
 * re-enables shaking and opens ShakeRecordListActivity.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.view.View;

import com.mx.talbetia.lord.ui.view.PhoneMapUtils;

/**
 * 中奖记录按钮的点击监听器，跳转到中奖记录列表。
 */
class ShakeRecordClickListener implements View.OnClickListener {
	final ShakeActivity activity;
	
	ShakeRecordClickListener(ShakeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		PhoneMapUtils.startScaleAnimation(v, 0.95f);
		// resultPopup is used without a null check, so this listener belongs only on views inside
		// an existing popup.
		activity.resultPopup.dismiss();
		activity.shakeEnabled = true;
		Intent intent = new Intent(activity, ShakeRecordListActivity.class);
		activity.startActivity(intent);
	}
}
