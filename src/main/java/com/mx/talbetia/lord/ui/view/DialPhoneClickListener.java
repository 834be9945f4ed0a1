/*
 * Button listener for the service dialog's dial button: it starts a call to the stored number
 * through PhoneMapUtils.callPhone, then dismisses DialogUtils.dialog.
 */
package com.mx.talbetia.lord.ui.view;

import android.content.Context;
import android.view.View;

import dialog.DialogUtils;

class DialPhoneClickListener implements View.OnClickListener {
	private final Context context;
	private final String phone;
	DialPhoneClickListener(Context context,String phone){
		this.context = context;
		this.phone = phone;
	}

	@Override
	public void onClick(View v) {
		PhoneMapUtils.callPhone(context, phone);
		DialogUtils.dialog.dismiss();
	}
}
