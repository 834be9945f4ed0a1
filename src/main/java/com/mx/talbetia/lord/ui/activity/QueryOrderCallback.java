/*
 * Fills MyPBCheckOrderActivity's purchase screen from a query response. It sets the payment radios
 * and payType from the paytype string, then the picture, name, balance, total, remaining stock and
 * unit price, and finally the starting quantity and bottom bar. Numeric fields are parsed as
 * floats and truncated to int, and a field is stored only when it parses above zero, so a missing
 * or zero value keeps what the activity already had. The bar's visibility is set twice, and the
 * stock check near the end decides its final state.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.mx.store8172.R;

import app.order.task.ApiResponse;
import callback.TaskCallback;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;

class QueryOrderCallback implements TaskCallback {

	private final ApiResponse result;
	final MyPBCheckOrderActivity activity;
	QueryOrderCallback(MyPBCheckOrderActivity activity, ApiResponse result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public void onSuccess() {
		if (result.resultCode == 1000) {
			if (result.data != null && !result.data.equals("")) {
				// 设置支付方式选项
				if (result.data.get("paytype") != null
						&& !result.data.get("paytype").equals("")) {
					activity.bottomBar.setVisibility(View.VISIBLE);
					activity.payTypes = result.data.get("paytype").toString();
					// paytype is searched as a string of codes, so "245" enables all three radios.
					// Each enabled radio is checked in turn, so the last one enabled sets payType:
					// with "245" that is payRadio2 and payType "3". Codes "2" and "3" share
					// payRadio0.
					if (activity.payTypes.indexOf("2") != -1
							|| activity.payTypes.indexOf("3") != -1) {
						activity.payRadio0.setVisibility(View.VISIBLE);
						activity.payRadio0.setChecked(true);
						activity.payType = "1";
					} else {
						activity.payRadio0.setVisibility(View.GONE);
					}
					if (activity.payTypes.indexOf("4") != -1) {
						activity.payRadio1.setVisibility(View.VISIBLE);
						activity.payRadio1.setChecked(true);
						activity.payType = "2";
					} else {
						activity.payRadio1.setVisibility(View.GONE);
					}
					if (activity.payTypes.indexOf("5") != -1) {
						activity.payRadio2.setVisibility(View.VISIBLE);
						activity.payRadio2.setChecked(true);
						activity.payType = "3";
					} else {
						activity.payRadio2.setVisibility(View.GONE);
					}
				} else {
					// Without a paytype, every radio is hidden and payType is "0". payTypes keeps
					// its previous value, which the stock check below reads.
					activity.bottomBar.setVisibility(View.GONE);
					activity.payRadio1.setVisibility(View.GONE);
					activity.payRadio0.setVisibility(View.GONE);
					activity.payRadio2.setVisibility(View.GONE);
					activity.payType = "0";
				}
				// 图片
				String picture = "";
				if (result.data.get("picture") != null
						&& !result.data.get("picture").equals("")) {
					picture = result.data.get("picture").toString();
				}
				PhoneMapUtils.loadImage(picture, activity.goodsImage,
						ImageView.ScaleType.FIT_CENTER);
				// 物品名称
				if (result.data.get("name") != null
						&& !result.data.get("name").equals("")) {
					activity.goodsDescribe
							.setText(result.data.get("name").toString());
				}
				// 余额
				if (result.data.get("money") != null
						&& !result.data.get("money").equals("")
						&& result.data.get("money").toString().length() != 0
						&& Float.parseFloat(result.data.get("money").toString()) > 0) {
					activity.goldBalance = (int) Float.parseFloat(result.data
							.get("money").toString());
				}
				// 共需
				if (result.data.get("price") != null
						&& !result.data.get("price").equals("")
						&& result.data.get("price").toString().length() != 0
						&& Float.parseFloat(result.data.get("price").toString()) > 0) {
					activity.spareCount = (int) Float.parseFloat(result.data
							.get("price").toString());
				}
				// goodsPrice is formatted with spareCount even when price was missing, so it then
				// shows the activity's earlier value.
				activity.goodsPrice
						.setText(String.format(
								activity.getResources().getString(
										R.string.the_total_required2),
								activity.spareCount));
				// 剩余
				if (result.data.get("surplus") != null
						&& !result.data.get("surplus").equals("")
						&& result.data.get("surplus").toString().length() != 0
						&& Float.parseFloat(result.data.get("surplus").toString()) > 0) {
					activity.maxCount = (int) Float.parseFloat(result.data.get(
							"surplus").toString());
				}
				activity.remainingNumber.setText(activity.maxCount + "");
				// 单价
				if (result.data.get("type") != null
						&& !result.data.get("type").equals("")
						&& result.data.get("type").toString().length() != 0
						&& Float.parseFloat(result.data.get("type").toString()) > 0) {
					activity.unitPrice = (int) Float.parseFloat(result.data.get(
							"type").toString());
				}
				// The bar is shown only when stock is positive and payTypes is non-empty and not
				// exactly "1"; for example, "1" hides it while "14" shows it. With no stock the
				// quantity is reset to 0 and the bar is hidden.
				if (activity.maxCount > 0) {
					activity.buyCount = 1;
					if (!(activity.payTypes==null || activity.payTypes.equals("") || activity.payTypes.length()==0 ) && !activity.payTypes.equals("1")) {
						activity.bottomBar.setVisibility(View.VISIBLE);
					}else{
						activity.bottomBar.setVisibility(View.GONE);
					}
				} else {
					activity.buyCount = 0;
					activity.bottomBar.setVisibility(View.GONE);
				}
				activity.updateQuantity(activity.buyCount);
				// 商户id
				if (result.data.get("bid") != null
						&& !result.data.get("bid").equals("")) {
					// bizId set here is the value AddressConfirmListener passes to saveAddress.
					activity.bizId = result.data.get("bid").toString();
				}

			}

		} else {
			// A code other than 1000 only shows the failure toast; no view or field changes.
			Toast.makeText(activity,
					activity.getResources().getString(R.string.failure), Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void onFailure() {
		Toast.makeText(activity,
				activity.getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
	}
	
}
