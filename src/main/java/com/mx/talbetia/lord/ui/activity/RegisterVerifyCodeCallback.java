/*
 * Handles the SMS verification code request: code 1000 posts message 1 to the register screen's
 * handler, and any other outcome shows a short toast with one of two error strings.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import callback.TaskCallback;
import app.store.task.PublicGetTask;
import com.mx.store8172.R;

/**
 * 短信验证码请求回调
 */
class RegisterVerifyCodeCallback implements TaskCallback {
	final RegisterActivity activity;
	private final PublicGetTask response;
	
	RegisterVerifyCodeCallback(RegisterActivity activity, PublicGetTask response) {
		this.activity = activity;
		this.response = response;
	}
	
	@Override
	public void onSuccess() {
		if (response.code == 1000) {
			activity.handler.sendEmptyMessage(1);
		} else if (response.code == 1055) {
			Toast.makeText(activity,
					activity.getResources().getString(R.string.verification_code_isno2),
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity,
					activity.getResources().getString(R.string.verification_code_failed),
					Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onFailure() {
		Toast.makeText(activity, activity.getResources().getString(R.string.verification_code_failed),
				Toast.LENGTH_SHORT).show();
	}
}
