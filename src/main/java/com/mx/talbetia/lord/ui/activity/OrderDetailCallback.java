/*
 * Renders an order's detail screen on MyOrderDetailActivity from the map held by
 * AddressMessageByTypeTask. onSuccess first copies the order, address and goods sections into
 * activity fields. It then reads only those fields to fill the receiver, order number, payment
 * image and method, status and button visibility, price totals, points, time and message. Finally
 * it builds the goods list and sets its height to the sum of the item heights. payType and
 * expressNo are left on the activity for other code to read, and onFailure only shows a toast.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mx.store8172.R;

import java.util.ArrayList;

import app.goods.OrderGoodsAdapter;
import app.order.task.AddressMessageByTypeTask;
import callback.TaskCallback;
import com.google.gson.internal.LinkedTreeMap;

class OrderDetailCallback implements TaskCallback {

	private final AddressMessageByTypeTask result;
	final MyOrderDetailActivity activity;
	OrderDetailCallback(MyOrderDetailActivity activity, AddressMessageByTypeTask result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public void onSuccess() {
		// Each section is copied only when it is present and not empty, so a sparse response never
		// clears data already set. The casts expect "order" and "address" to be LinkedTreeMap and
		// "goods" to be an ArrayList; any other type throws ClassCastException.
		if (result.addressMessage != null
				&& result.addressMessage.size() != 0
				&& result.addressMessage.get("order") != null
				&& !result.addressMessage.get("order").equals("")) {
			activity.orderInfo = (LinkedTreeMap) result.addressMessage.get("order");
		}
		if (result.addressMessage != null
				&& result.addressMessage.size() != 0
				&& result.addressMessage.get("address") != null
				&& !result.addressMessage.get("address").equals("")) {
			activity.extraInfo = (LinkedTreeMap) result.addressMessage
					.get("address");
		}

		if (result.addressMessage != null
				&& result.addressMessage.size() != 0
				&& result.addressMessage.get("goods") != null
				&& !result.addressMessage.get("goods").equals("")) {
			activity.productList = (ArrayList) result.addressMessage
					.get("goods");
		}
		/** 绑定view **/
		/** 收货人地址信息 **/
		// 姓名
		if (activity.extraInfo != null
				&& activity.extraInfo.size() != 0
				&& activity.extraInfo.get("receiver") != null
				&& ((String) activity.extraInfo.get("receiver")).length() != 0) {
			// A leading tab is added to receiver and phone but not to address. Each view is
			// written only when its value is non-empty, so a missing field keeps the view's
			// current text.
			activity.nameView
					.setText("\t"
							+ (String) activity.extraInfo.get("receiver"));
		}
		// 电话
		if (activity.extraInfo != null
				&& activity.extraInfo.size() != 0
				&& activity.extraInfo.get("phone") != null
				&& ((String) activity.extraInfo.get("phone")).length() != 0) {
			activity.phoneView.setText("\t"
					+ (String) activity.extraInfo.get("phone"));
		}
		// 地址
		if (activity.extraInfo != null
				&& activity.extraInfo.size() != 0
				&& activity.extraInfo.get("address") != null
				&& ((String) activity.extraInfo.get("address")).length() != 0) {
			activity.addressView.setText(""
					+ (String) activity.extraInfo.get("address"));
		}

		// 订单编号
		if (activity.orderInfo != null
				&& activity.orderInfo.size() != 0
				&& activity.orderInfo.get("ocode") != null
				&& ((String) activity.orderInfo.get("ocode")).length() != 0) {
			activity.orderNumView.setText(""
					+ (String) activity.orderInfo.get("ocode"));
		}
		/** 支付结果图片 **/
		if (activity.orderInfo != null && activity.orderInfo.size() != 0
				&& activity.orderInfo.get("type") != null
				&& ((String) activity.orderInfo.get("type")).length() != 0) {
			// Type "0", and any value other than "1" or "2", shows the not-paying image; for
			// example, "3" falls to the else branch and also shows not_paying.
			if (((String) activity.orderInfo.get("type")).equals("0")) {
				activity.paymentResultImage
						.setBackgroundResource(R.drawable.not_paying);
			} else if (((String) activity.orderInfo.get("type")).equals("1")
					|| ((String) activity.orderInfo.get("type")).equals("2")) {
				activity.paymentResultImage
						.setBackgroundResource(R.drawable.has_paying);
			} else {
				activity.paymentResultImage
						.setBackgroundResource(R.drawable.not_paying);
			}
		}

		/** 支付方式 **/
		if (activity.orderInfo != null && activity.orderInfo.size() != 0
				&& activity.orderInfo.get("paytype") != null
				&& ((String) activity.orderInfo.get("paytype")).length() != 0) {
			// paytype is also stored in expressNo. "2" and "3" share the online label, and any
			// value outside 1 to 5 leaves payWayView unchanged.
			activity.expressNo = (String) activity.orderInfo.get("paytype");
			if (activity.expressNo.equals("1")) {
				activity.setCompoundDrawableFromRes(activity.payWayView,
						R.drawable.daopay);
				activity.payWayView.setText(activity.getResources().getString(
						R.string.cash_on_delivery));
			} else if (activity.expressNo.equals("2")
					|| activity.expressNo.equals("3")) {
				activity.setCompoundDrawableFromRes(activity.payWayView,
						R.drawable.alipay);
				activity.payWayView.setText(activity.getResources().getString(
						R.string.online_payment));
			} else if (activity.expressNo.equals("4")) {
				activity.setCompoundDrawableFromRes(activity.payWayView,
						R.drawable.wechat_log);
				activity.payWayView.setText(activity.getResources().getString(
						cn.sharesdk.R.string.wechat));
			} else if (activity.expressNo.equals("5")) {
				activity.setCompoundDrawableFromRes(activity.payWayView,
						R.drawable.gold_log);
				activity.payWayView.setText(activity.getResources().getString(
						R.string.gold));
			}

		}
		/** 订单状态 **/
		if (activity.orderInfo != null
				&& activity.orderInfo.size() != 0
				&& activity.orderInfo.get("mstatus") != null
				&& ((String) activity.orderInfo.get("mstatus")).length() != 0) {
			// For mstatus "1" the base label is send_the_goods. When type is "0" and paytype is 2,
			// 3, 4 or 5, the label becomes waiting_for_payment, the submit button is shown and
			// payType becomes "2", "4" or "5", with "3" also mapping to "2". Any other paytype
			// hides the button and sets payType "1". When type is not "0", neither the button nor
			// payType is touched. When mstatus is missing or empty, no status text or button is
			// changed at all.
			if (((String) activity.orderInfo.get("mstatus")).equals("1")) {
				activity.orderStatusView.setText(activity.getResources()
						.getString(R.string.send_the_goods));
				if (activity.orderInfo.get("type") != null
						&& ((String) activity.orderInfo.get("type")).length() != 0
						&& ((String) activity.orderInfo.get("type"))
								.equals("0")) {
					if (activity.orderInfo.get("paytype") != null
							&& ((String) activity.orderInfo.get("paytype"))
									.length() != 0
							&& (((String) activity.orderInfo.get("paytype"))
									.equals("2") || ((String) activity.orderInfo
									.get("paytype")).equals("3"))) {
						activity.submitOrderButton.setVisibility(View.VISIBLE);
						activity.payType = "2";
						activity.orderStatusView.setText(activity
								.getResources().getString(
										R.string.waiting_for_payment));
					} else if (activity.orderInfo.get("paytype") != null
							&& ((String) activity.orderInfo.get("paytype"))
									.length() != 0
							&& ((String) activity.orderInfo.get("paytype"))
									.equals("4")) {
						activity.submitOrderButton.setVisibility(View.VISIBLE);
						activity.payType = "4";
						activity.orderStatusView.setText(activity
								.getResources().getString(
										R.string.waiting_for_payment));
					} else if (activity.orderInfo.get("paytype") != null
							&& ((String) activity.orderInfo.get("paytype"))
									.length() != 0
							&& ((String) activity.orderInfo.get("paytype"))
									.equals("5")) {
						activity.submitOrderButton.setVisibility(View.VISIBLE);
						activity.payType = "5";
						activity.orderStatusView.setText(activity
								.getResources().getString(
										R.string.waiting_for_payment));
					} else {
						activity.submitOrderButton.setVisibility(View.GONE);
						activity.payType = "1";
					}
				}
			} else if (((String) activity.orderInfo.get("mstatus")).equals("2")) {
				activity.orderStatusView.setText(activity.getResources()
						.getString(R.string.the_delivery_of));
				if (activity.orderInfo.get("type") != null
						&& ((String) activity.orderInfo.get("type")).length() != 0
						&& ((String) activity.orderInfo.get("type"))
								.equals("0")) {
					if (activity.orderInfo.get("paytype") != null
							&& ((String) activity.orderInfo.get("paytype"))
									.length() != 0
							&& (((String) activity.orderInfo.get("paytype"))
									.equals("2") || ((String) activity.orderInfo
									.get("paytype")).equals("3"))) {
						activity.submitOrderButton.setVisibility(View.VISIBLE);
						activity.payType = "2";
					} else if (activity.orderInfo.get("paytype") != null
							&& ((String) activity.orderInfo.get("paytype"))
									.length() != 0
							&& ((String) activity.orderInfo.get("paytype"))
									.equals("4")) {
						activity.submitOrderButton.setVisibility(View.VISIBLE);
						activity.payType = "4";
					} else if (activity.orderInfo.get("paytype") != null
							&& ((String) activity.orderInfo.get("paytype"))
									.length() != 0
							&& ((String) activity.orderInfo.get("paytype"))
									.equals("5")) {
						activity.submitOrderButton.setVisibility(View.VISIBLE);
						activity.payType = "5";
					} else {
						activity.submitOrderButton.setVisibility(View.GONE);
						activity.payType = "1";
					}
				}
			} else if (((String) activity.orderInfo.get("mstatus")).equals("0")) {
				activity.orderStatusView.setText(activity.getResources()
						.getString(R.string.become_invalid));
				activity.submitOrderButton.setVisibility(View.GONE);
			}
			else {
				activity.orderStatusView.setText(activity.getResources()
						.getString(R.string.the_deal));
				activity.submitOrderButton.setVisibility(View.GONE);
			}
			// The confirm-receipt button shows only for mstatus "2". It always shows when paytype
			// is missing or not 2, 3 or 4; for those three paytypes it shows only when type is "1"
			// or "2". Example: mstatus "2", paytype "3", type "0" hides it.
			if (((String) activity.orderInfo.get("mstatus")).equals("2")) {
				if (activity.orderInfo.get("paytype") != null
						&& (((String) activity.orderInfo.get("paytype")).equals("2")
						|| ((String) activity.orderInfo.get("paytype")).equals("3")
						|| ((String) activity.orderInfo.get("paytype")).equals("4"))) {
					if (activity.orderInfo.get("type") != null
							&& (((String) activity.orderInfo.get("type"))
									.equals("1")
							|| ((String) activity.orderInfo.get("type"))
									.equals("2"))) {
						activity.confirmReceiptButton.setVisibility(View.VISIBLE);
					} else {
						activity.confirmReceiptButton.setVisibility(View.GONE);
					}
				} else {
					activity.confirmReceiptButton.setVisibility(View.VISIBLE);
				}
			} else {
				activity.confirmReceiptButton.setVisibility(View.GONE);
			}

			// The cancel button shows only for mstatus "1" with a type that is present and is
			// neither "1" nor "2", such as "0".
			if (((String) activity.orderInfo.get("mstatus")).equals("1")) {
				if (activity.orderInfo.get("type") == null
						|| ((String) activity.orderInfo.get("type")).equals("1")
						|| ((String) activity.orderInfo.get("type")).equals("2")) {
					activity.cancelOrderButton.setVisibility(View.GONE);
				} else {
					activity.cancelOrderButton.setVisibility(View.VISIBLE);
				}
			} else {
				activity.cancelOrderButton.setVisibility(View.GONE);
			}
		}

		/** 商品总价 **/
		float totalSum = 0;
		// Freight is subtracted from sum to get the goods price. A missing or empty sum or kd
		// counts as 0, and a non-numeric value throws NumberFormatException.
		float freight = 0;
		if (activity.orderInfo != null && activity.orderInfo.size() != 0) {
			if (activity.orderInfo.get("sum") != null
					&& ((String) activity.orderInfo.get("sum")).length() != 0) {
				totalSum = Float.valueOf((String) activity.orderInfo.get("sum"));
			}
			if (activity.orderInfo.get("kd") != null
					&& ((String) activity.orderInfo.get("kd")).length() != 0) {
				freight = Float.valueOf((String) activity.orderInfo.get("kd"));
			}
		}
		float goodsPrice = totalSum - freight;
		activity.freightView.setText(activity.getResources().getString(R.string.currency_symbol)
				+ activity.priceFormat.format(freight));
		// When goodsPrice is not positive, the goods price shows 0.00 and the total shows the
		// freight instead of the sum. For example, sum "10" and kd "12" give -2, so the total
		// shows the currency symbol plus priceFormat of 12.
		if (goodsPrice > 0) {
			activity.priceView.setText(activity.getResources().getString(R.string.currency_symbol)
					+ activity.priceFormat.format(goodsPrice));
			activity.totalSumView.setText(activity.getResources().getString(R.string.currency_symbol)
					+ activity.priceFormat.format(totalSum));
		} else {
			activity.priceView.setText(activity.getResources().getString(R.string.currency_symbol) + "0.00");
			// 运费
			activity.totalSumView.setText(activity.getResources().getString(R.string.currency_symbol)
					+ activity.priceFormat.format(freight));
		}
		/** 消耗积分 **/
		if (activity.orderInfo != null && activity.orderInfo.size() != 0
				&& activity.orderInfo.get("use") != null
				&& ((String) activity.orderInfo.get("use")).length() != 0
				&& Float.valueOf((String) activity.orderInfo.get("use")) != 0) {
			// The raw string is shown as received, so "5.50" keeps its form; a missing, empty or
			// zero value shows "0" through the else branch.
			activity.costIntegralView.setText(""
					+ (String) activity.orderInfo.get("use"));
		} else {
			activity.costIntegralView.setText("0");
		}

		/** 可获得积分 **/
		if (activity.orderInfo != null && activity.orderInfo.size() != 0
				&& activity.orderInfo.get("get") != null
				&& ((String) activity.orderInfo.get("get")).length() != 0
				&& Float.parseFloat((String) activity.orderInfo.get("get")) != 0) {
			// Same rule as the spent points: the raw text is shown when it parses to non-zero,
			// otherwise "0".
			activity.totalIntegralView.setText(""
					+ (String) activity.orderInfo.get("get"));
		} else {
			activity.totalIntegralView.setText("0");
		}
		/** 下单时间 **/
		if (activity.orderInfo != null && activity.orderInfo.size() != 0
				&& activity.orderInfo.get("addtime") != null
				&& ((String) activity.orderInfo.get("addtime")).length() != 0) {
			activity.orderTimeView.setText(""
					+ (String) activity.orderInfo.get("addtime"));
		}
		/** 用户留言 **/
		if (activity.orderInfo != null && activity.orderInfo.size() != 0
				&& activity.orderInfo.get("description") != null
				&& ((String) activity.orderInfo.get("description")).length() != 0) {
			// With a message, the message view replaces the placeholder; without one, the
			// placeholder shows. Exactly one of the two is visible after every call.
			activity.leaveMsgTextView.setVisibility(View.VISIBLE);
			activity.noTextView.setVisibility(View.GONE);
			activity.leaveMsgTextView.setText(""
					+ (String) activity.orderInfo.get("description"));
		} else {
			activity.leaveMsgTextView.setVisibility(View.GONE);
			activity.noTextView.setVisibility(View.VISIBLE);
		}
		/** 商品列表/订单列表 **/
		OrderGoodsAdapter orderItemsAdapter = new OrderGoodsAdapter(activity,
				activity.productList);
		activity.orderItemsListView.setAdapter(orderItemsAdapter);
		// 计算出listview的高度
		int totalHeight = 0;
		// Each row is built with getView and measured with measure(0, 0), where 0 is an
		// UNSPECIFIED spec, and the heights are summed; for example, three rows of 120 px give
		// 360.
		for (int i = 0; i < orderItemsAdapter.getCount(); i++) {
			// 获取ListView的每一个子项
			View listItem = orderItemsAdapter.getView(i, null,
					activity.orderItemsListView);
			// 获取的时候先测量一下宽高
			listItem.measure(0, 0);
			// 获取所有item的高度
			totalHeight += listItem.getMeasuredHeight();

		}

		// The list's layout params are replaced with MATCH_PARENT width and the summed height, and
		// the BELOW rule anchors it to R.id.order_detial_listview.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, totalHeight);
		params.addRule(RelativeLayout.BELOW, R.id.order_detial_listview);
		activity.orderItemsListView.setLayoutParams(params);
	}

	@Override
	public void onFailure() {
		// Only a toast is shown; fields and views from an earlier load keep their values.
		Toast.makeText(
				activity,
				activity.getResources().getString(R.string.dont_have_order),
				Toast.LENGTH_SHORT).show();
	}
	
}
