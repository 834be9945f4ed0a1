/*
 * Confirms an address dialog: it dismisses the dialog, then submits the order through one of two
 * MyPBCheckOrderActivity save methods, chosen by fromPage.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;

class AddressConfirmListener implements DialogInterface.OnClickListener {
	final MyPBCheckOrderActivity activity;
	AddressConfirmListener(MyPBCheckOrderActivity activity){
		this.activity=activity;
	}
	
	
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 提交订单信息给用户
		dialog.dismiss();

		// Only the exact value "ShakeCOrderAddress" takes the shippingId path; a null, empty or
		// any other fromPage falls through to saveAddress with bizId.
		if (activity.fromPage != null && activity.fromPage.length() != 0
				&& activity.fromPage.equals("ShakeCOrderAddress")) {

			activity.saveOrderAddress(activity.remark, activity.shippingId,
					activity.orderToken,activity.addressId);
		} else {
			activity.saveAddress(activity.remark, activity.bizId,
					activity.orderToken,activity.addressId);
		}
	}
}
