/*
 * Shows the balance response on MySmallChangeActivity. On resultCode 1000 it records paytype,
 * which toggles the recharge button, and writes total as the currency symbol followed by the
 * amount formatted with moneyFormat. A missing or negative total, another result code, or a
 * failure shows the symbol followed by 0.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import com.mx.store8172.R;

import app.order.task.ApiResponse;
import callback.TaskCallback;

class SmallChangeDetailCallback implements TaskCallback {
	final MySmallChangeActivity activity;
	private final ApiResponse response;

	SmallChangeDetailCallback(MySmallChangeActivity activity,
			ApiResponse response) {
		this.activity = activity;
		this.response = response;
	}

	@Override
	public void onSuccess() {
		if (response.resultCode == 1000) {
			if (response.data == null || response.data.equals("")) {
				// 没有流水等相关信息
			} else {
				if (response.data.get("paytype") != null
						&& !response.data.get("paytype").equals("")) {
					activity.payType = response.data.get("paytype").toString();
					// For paytype "1" the recharge button is made INVISIBLE, so it still takes up
					// its space; any other non-empty paytype shows it.
					if (activity.payType == null
							|| activity.payType.equals("")
							|| activity.payType.length() == 0
							|| activity.payType.equals("1"))
						activity.gotoRechargeBtn.setVisibility(View.INVISIBLE);
					else
						activity.gotoRechargeBtn.setVisibility(View.VISIBLE);
				}
				// A total that is not a number makes parseFloat throw NumberFormatException out of
				// onSuccess. For example, a total of "-5" shows the symbol and then 0, while
				// "12.5" shows the symbol and then moneyFormat's text for 12.5.
				if (response.data.get("total") == null
						|| response.data.get("total").equals("")
						|| Float.parseFloat(response.data.get("total")
								.toString()) < 0.0F) {
					activity.myGoldNum.setText((new StringBuilder(String
							.valueOf(activity.getResources().getString(
									R.string.currency_symbol)))).append(0)
							.toString());
				} else {
					float realGold = Float.parseFloat(response.data
							.get("total").toString());
					activity.myGoldNum.setText((new StringBuilder(String
							.valueOf(activity.getResources().getString(
									R.string.currency_symbol)))).append(
							activity.moneyFormat.format(realGold)).toString());
				}
			}
		} else {
			activity.myGoldNum
					.setText((new StringBuilder(String.valueOf(activity
							.getResources().getString(
									R.string.currency_symbol)))).append(0)
							.toString());
		}
	}

	@Override
	public void onFailure() {
		activity.myGoldNum.setText((new StringBuilder(String.valueOf(activity
				.getResources().getString(R.string.currency_symbol)))).append(0)
				.toString());
	}
}
