/*
 * Applies the result of an address-and-goods load to MyPBCheckOrderActivity. On result code 1000
 * it copies the address map into the activity and fills the receiver, phone and address views. It
 * then loads the goods picture and name and stores bizId, orderToken and the pending share fields
 * that other callbacks read later. Any other code, and onFailure, only show the failure toast.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.ImageView;
import android.widget.Toast;

import com.mx.store8172.R;

import app.order.task.ApiResponse;
import callback.TaskCallback;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.google.gson.internal.LinkedTreeMap;

class LoadAddressCallback implements TaskCallback {

	private final ApiResponse result;
	final MyPBCheckOrderActivity activity;

	LoadAddressCallback(MyPBCheckOrderActivity activity,ApiResponse result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public void onSuccess() {
		// Only code 1000 counts as success; every other code leaves the activity's fields and
		// views untouched.
		if (result.resultCode == 1000) {
			if (result.data != null && !result.data.equals("")) {
				/** 用户地址 **/
				if (result.data != null && result.data.get("address") != null
						&& !result.data.get("address").equals("")) {
					activity.addressInfo = (LinkedTreeMap) result.data.get("address");
				}
				// This tests activity.addressInfo rather than the new value, so an address kept
				// from an earlier load is shown again when this response has none.
				if (activity.addressInfo != null
						&& !activity.addressInfo.equals("")) {
					activity.receiverName.setText("\t"
							+ (String) activity.addressInfo
									.get("receiver"));
					activity.phoneText.setText("\t"
							+ (String) activity.addressInfo
									.get("phone"));
					activity.addressText
							.setText((String) activity.addressInfo
									.get("address"));

					// addressId is the value AddressConfirmListener passes to both save methods.
					activity.addressId = (String) activity.addressInfo
							.get("aid"); // 用户地址ID
				}
				/** 商品图片 **/
				String picture = "";
				if (result.data.get("picture") != null
						&& !result.data.get("picture").equals("")) {
					picture = result.data.get("picture").toString();
					activity.pendingAid = picture;
				}
				// An empty picture string is still passed to loadImage when the response has no
				// picture.
				ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
				PhoneMapUtils.loadImage(picture, activity.goodsImage,
						scaleType);
				if (result.data.get("name") != null
						&& !result.data.get("name").equals("")) {
					activity.pendingSid = result.data.get("name").toString();
					activity.goodsDescribe.setText(result.data.get("name").toString());
				}
				
				if (result.data.get("shareurl") != null
						&& !result.data.get("shareurl").equals("")) {
					activity.pendingDesc = result.data.get("shareurl").toString();
				}
				// The value is parsed twice and truncated to int, so "2.9" displays as 2. A
				// non-numeric value throws NumberFormatException before bizId and orderToken below
				// are set.
				if (result.data.get("time") != null
						&& !result.data.get("time").equals("")
						&& result.data.get("time").toString().length() != 0
						&& Float.parseFloat(result.data.get("time").toString()) > 0) {
					int unitPrice = (int) Float.parseFloat(result.data.get(
							"time").toString());
					activity.goodsNumText.setText(unitPrice + "");
				}
				/** 商户id **/
				if (result.data.get("bid") != null
						&& !result.data.get("bid").equals("")) {
					activity.bizId = result.data.get("bid").toString();
				}
				/** 订单编号 **/
				if (result.data.get("id") != null
						&& !result.data.get("id").equals("")) {
					activity.orderToken = result.data.get("id").toString();
				}
			}
		} else {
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
