package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import callback.TaskCallback;
import app.store.task.RegisterTask;
import com.mx.talbetia.lord.common.util.AppPrefs;
import com.mx.store8172.R;

/**
 * 注册提交请求回调
 */
class RegisterSubmitCallback implements TaskCallback {
	private final RegisterTask response;
	private final String phone;
	private final String password;
	final RegisterActivity activity;
	
	RegisterSubmitCallback(RegisterActivity activity, RegisterTask response, String phone, String password) {
		this.activity = activity;
		this.response = response;
		this.phone = phone;
		this.password = password;
	}
	
	@Override
	public void onSuccess() {
		// On success the server map is kept in pendingPair and its "jf" and "jfnum" values are
		// saved as "regjf" and "regjfnum" before registerAccount is called;
		// RegisterSuccessCallback later reads these same keys. Both values are cast to String, so
		// a map value of another type throws ClassCastException.
		if (response.resultCode == 1000) {
			activity.pendingPair = response.resultMap;
			AppPrefs.getInstance().getEditor().putString("regjf", (String) activity.pendingPair.get("jf")).commit();
			AppPrefs.getInstance().getEditor().putString("regjfnum", (String) activity.pendingPair.get("jfnum")).commit();
			activity.registerAccount(phone, password);
		} else if (response.resultCode == 1001 || response.resultCode == 1002) {
			Toast.makeText(activity,
					activity.getResources().getString(R.string.account_already_exists),
					Toast.LENGTH_SHORT).show();
		} else if (response.resultCode == 1054) {
			Toast.makeText(activity,
					activity.getResources().getString(R.string.verification_code_iswrong),
					Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onFailure() {
		Toast.makeText(activity,
				activity.getResources().getString(R.string.registration_failed),
				Toast.LENGTH_SHORT).show();
	}
}
