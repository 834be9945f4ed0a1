/*
 * Fills up to six recharge options on GotoRechargeActivity from a RechargeInfoResponse. For
 * resultCode 1000, each entry i from 0 to 5 that has a "recharge" value sets amountN and freeN (N
 * = i+1) and writes that option's text. Entry 0 also seeds selectedFree. Code 1001 and task
 * failure show the failure toast, and any other code does nothing.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import order.RechargeInfoResponse;
import callback.TaskCallback;
import com.mx.store8172.R;

class RechargeInfoCallback implements TaskCallback {
	private final RechargeInfoResponse response;
	final GotoRechargeActivity activity;
	RechargeInfoCallback(GotoRechargeActivity activity, RechargeInfoResponse response) {
		this.activity = activity;
		this.response = response;
	}

	@Override
	public void onSuccess() {
		if (response.resultCode == 1000) {
			if (response.data != null && !response.data.equals("")) {
				if (response.data.size() != 0) {
					// Only indexes 0 to 5 have fields and views. Entries past the sixth are read
					// but never stored.
					for (int i = 0; i < response.data.size(); i++) {
						// An entry with no recharge value is skipped entirely, so that slot keeps
						// its earlier amount, free value and text.
						if (response.data.get(i).get("recharge") != null && !response.data.get(i).get("recharge").equals("")) {
							// Values are parsed as floats and truncated toward zero, so "50.9"
							// becomes 50. A non-numeric string throws NumberFormatException.
							int amount = (int) Float.parseFloat(response.data.get(i).get("recharge").toString());
							int free = 0;
							// A missing or empty free value counts as 0.
							if (response.data.get(i).get("free") != null && !response.data.get(i).get("free").equals("")) {
								free = (int) Float.parseFloat(response.data.get(i).get("free").toString());
							}
							if (i == 0) {
								activity.amount1 = amount;
								activity.free1 = free;
								// Seeds selectedFree from the first option; RechargeRetryListener
								// later passes it to requestRecharge. selectedAmount is not set
								// here.
								activity.selectedFree = free;
								// Example: amount 100 with free 20 is formatted through the
								// the_recharge string using both numbers, while free 0 shows just
								// "100".
								if (free > 0) {
									activity.amountView1.setText(String.format(activity.getResources().getString(R.string.the_recharge), amount, free));
								} else {
									activity.amountView1.setText(amount + "");
								}
							} else if (i == 1) {
								activity.amount2 = amount;
								activity.free2 = free;
								if (free > 0) {
									activity.amountView2.setText(String.format(activity.getResources().getString(R.string.the_recharge), amount, free));
								} else {
									activity.amountView2.setText(amount + "");
								}
							} else if (i == 2) {
								activity.amount3 = amount;
								activity.free3 = free;
								if (free > 0) {
									activity.amountView3.setText(String.format(activity.getResources().getString(R.string.the_recharge), amount, free));
								} else {
									activity.amountView3.setText(amount + "");
								}
							} else if (i == 3) {
								activity.amount4 = amount;
								activity.free4 = free;
								if (free > 0) {
									activity.amountView4.setText(String.format(activity.getResources().getString(R.string.the_recharge), amount, free));
								} else {
									activity.amountView4.setText(amount + "");
								}
							} else if (i == 4) {
								activity.amount5 = amount;
								activity.free5 = free;
								if (free > 0) {
									activity.amountView5.setText(String.format(activity.getResources().getString(R.string.the_recharge), amount, free));
								} else {
									activity.amountView5.setText(amount + "");
								}
							} else if (i == 5) {
								activity.amount6 = amount;
								activity.free6 = free;
								if (free > 0) {
									activity.amountView6.setText(String.format(activity.getResources().getString(R.string.the_recharge), amount, free));
								} else {
									activity.amountView6.setText(amount + "");
								}
							}
						}
					}
					return;
				}
			}
		} else {
			if (response.resultCode == 1001) {
				Toast.makeText(activity, activity.getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onFailure() {
		Toast.makeText(activity, activity.getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
	}
}
