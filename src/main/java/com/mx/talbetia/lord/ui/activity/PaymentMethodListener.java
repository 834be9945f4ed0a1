/*
 * Records the payment method chosen in the recharge screen's radio group as a code string: the
 * first button gives "1" and the second gives "2".
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.RadioGroup;

import com.mx.store8172.R;

class PaymentMethodListener implements RadioGroup.OnCheckedChangeListener {
	final GotoRechargeActivity activity;

	PaymentMethodListener(GotoRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.radioGroupButton0) {
			activity.payMethod = "1";
		} else if (checkedId == R.id.radioGroupButton1) {
			activity.payMethod = "2";
		}
	}
}
