/*
 * Caches the account after a successful registration: the phone and the password run through
 * EncryptUtils.encrypt go into AppPrefs. If the selected item has a non-empty token, it may send a
 * repush. It then finishes RegisterActivity. Failure is ignored.
 */
package com.mx.talbetia.lord.ui.activity;

import callback.TaskCallback;
import common.GlobalState;
import com.mx.talbetia.lord.common.util.AppPrefs;
import com.mx.talbetia.lord.common.util.EncryptUtils;
import net.RepushSender;

/**
 * 缓存账号密码信息
 */
class RegisterSuccessCallback implements TaskCallback {
	private final String phone;
	private final String password;
	final RegisterActivity activity;
	
	RegisterSuccessCallback(RegisterActivity activity, String phone, String password) {
		this.activity = activity;
		this.phone = phone;
		this.password = password;
	}
	
	@Override
	public void onSuccess() {
		AppPrefs.getInstance().getEditor().putString("phone_account", phone).commit();
		AppPrefs.getInstance().getEditor().putString("pwd_account", EncryptUtils.encrypt(password)).commit();
		
		if (GlobalState.selectedItem != null && GlobalState.selectedItem.get("token") != null &&
				GlobalState.selectedItem.get("token").length() != 0) {
			String regJf = AppPrefs.getInstance().getPreferences().getString("regjf", "");
			String regJfNum = AppPrefs.getInstance().getPreferences().getString("regjfnum", "");
			// The repush is sent only when regjf is exactly "Y" and regjfnum is exactly "N". For
			// example, "Y" and "N" send it, while "y", or a missing key (which reads as ""), does
			// not.
			boolean pointsYes = regJf != null && !regJf.equals("");
			pointsYes = pointsYes && regJf.equals("Y");
			boolean numNo = regJfNum != null && !regJfNum.equals("");
			numNo = numNo && regJfNum.equals("N");
			
			if (pointsYes && numNo) {
				RepushSender.sendRepush(activity);
			}
		}
		// Runs whether or not a repush was sent.
		activity.finish();
	}
	
	@Override
	public void onFailure() {
		// Do nothing
	}
}
