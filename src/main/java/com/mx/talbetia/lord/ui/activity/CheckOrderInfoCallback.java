/*
 * Fills the check-order screen from an AddressMessageTask response map. The map supplies the uid,
 * the chosen address, the goods list, freight, order sum, point values and allowed pay types. Each
 * value is copied into an activity field and shown in a view. Fields set here (unusedString,
 * addressId, cartItems, goodsPrice, integralRate, payType) are the values the confirm dialog later
 * submits. A failed load does nothing, so the screen keeps what it showed before.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.mx.store8172.R;

import app.goods.OrderCheckAdapter;
import app.order.task.AddressMessageTask;
import callback.TaskCallback;
import common.Constants;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

class CheckOrderInfoCallback implements TaskCallback {
    final MyCheckOrderActivity activity;
    private final AddressMessageTask result;

    CheckOrderInfoCallback(MyCheckOrderActivity activity, AddressMessageTask result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onSuccess() {
        // Nothing is updated when the response carries no addressMessage, so every field keeps its
        // earlier value.
        if (result.addressMessage != null
                && !result.addressMessage.equals("")) {
            // A missing or empty uid resets unusedString to "" rather than keeping a stale value.
            // Later it is compared with Constants.userId to choose the pay options.
            if (result.addressMessage.get("uid") != null
                    && !result.addressMessage.get("uid").equals("")) {
                activity.unusedString = result.addressMessage.get("uid")
                        .toString();
            } else {
                activity.unusedString = "";
            }
            if (result.addressMessage.get("address") != null
                    && !result.addressMessage.get("address").equals("")) {
                // Unlike uid, a missing address leaves selectedAddress as it was, so any earlier
                // address stays on screen and keeps supplying addressId.
                activity.selectedAddress = (LinkedTreeMap) result.addressMessage
                        .get("address");
            }
            if (activity.selectedAddress != null
                    && !activity.selectedAddress.equals("")) {
                // The receiver, phone and address entries must be strings or null, since the casts
                // throw ClassCastException otherwise. The aid entry becomes addressId, which the
                // confirm dialog passes to submitOrder.
                activity.nameText.setText("\t"
                        + (String) activity.selectedAddress
                        .get("receiver"));
                activity.phoneText.setText("\t"
                        + (String) activity.selectedAddress
                        .get("phone"));
                activity.addressText
                        .setText((CharSequence) activity.selectedAddress
                                .get("address"));
                // 设置地址id
                activity.addressId = (String) activity.selectedAddress
                        .get("aid");
            }
            if (result.addressMessage.get("good") != null
                    && !result.addressMessage.get("good").equals("")) {
                // The goods list replaces cartItems, and a new adapter is built on each load. The
                // adapter is given the activity's resultHandler.
                activity.cartItems = (ArrayList) result.addressMessage
                        .get("good");
                activity.checkOrderAdapter = new OrderCheckAdapter(activity,
                        activity.cartItems, activity.resultHandler);
                activity.goodsListView
                        .setAdapter(activity.checkOrderAdapter);
                // 使用下面代码动态设置listView的高度
                int totalHeight = 0;
                // The list view is sized to the summed height of all its rows so every row fits
                // without the list scrolling. For example, rows measured at 120, 120 and 150
                // pixels give a height of 390.
                for (int i = 0; i < activity.checkOrderAdapter.getCount(); i++) {
                    View listItem = activity.checkOrderAdapter.getView(i,
                            null, activity.goodsListView);
                    // A measure spec of 0 means UNSPECIFIED with size 0 on both axes, so each row
                    // reports its natural height.
                    listItem.measure(0, 0); // 计算子项View
                    // 的宽高
                    totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, totalHeight);
                // Because the layout params are replaced wholesale, the BELOW rule must be added
                // again or the list would lose its position under content_lay.
                params.addRule(RelativeLayout.BELOW, R.id.content_lay);
                activity.goodsListView.setLayoutParams(params);
            }
            // 运费
            if (result.addressMessage.get("kd") != null
                    && !result.addressMessage.get("kd").equals("")) {
                // Float.parseFloat throws on non-numeric text, and nothing here catches it, so a
                // bad kd value stops the rest of this method.
                activity.freight = Float.parseFloat(result.addressMessage
                        .get("kd").toString());
            } else {
                activity.freight = 0;
            }
            activity.freightText.setText(activity.getResources().getString(
                    R.string.currency_symbol)
                    + activity.priceFormat.format(activity.freight));
            if (result.addressMessage.get("full") != null
                    && !result.addressMessage.get("full").equals("")) {
                // The full text is shown as given; when it is absent, the whole free-shipping row
                // is hidden.
                activity.freeShippingLayout.setVisibility(View.VISIBLE);
                activity.freeShippingText.setText(result.addressMessage
                        .get("full").toString());
            } else {
                activity.freeShippingLayout.setVisibility(View.GONE);
            }

            // 订单总额
            if (result.addressMessage.get("sum") != null
                    && !result.addressMessage.get("sum").equals("")) {
                activity.goodsPrice = Float.parseFloat(result.addressMessage
                        .get("sum").toString());
            } else {
                activity.goodsPrice = 0;
            }
            // The sum includes freight: the goods figure shown next is sum minus freight. For
            // example, sum 58 with kd 8 shows 50.
            activity.totalSumText.setText(activity.getResources().getString(
                    R.string.currency_symbol)
                    + activity.priceFormat.format(activity.goodsPrice));

            // 商品总额（不含运费）
            activity.orderPriceText.setText(activity.getResources().getString(
                    R.string.currency_symbol)
                    + activity.priceFormat.format(activity.goodsPrice
                    - activity.freight));
            // 赠送积分
            if (result.addressMessage.get("getjf") != null
                    && !result.addressMessage.get("getjf").equals("")) {
                // Point values are parsed as floats and truncated toward zero by the int cast, so
                // "12.7" becomes 12. The getjf value lands in usedIntegral.
                activity.usedIntegral = (int) Float
                        .parseFloat(result.addressMessage.get("getjf")
                                .toString());
            } else {
                activity.usedIntegral = 0;
            }
            activity.totalIntegralText.setText(activity.usedIntegral + "");
            // 使用积分
            if (result.addressMessage.get("usejf") != null
                    && !result.addressMessage.get("usejf").equals("")) {
                // The usejf value lands in integralRate, which is displayed, sent with the order,
                // and used below to detect orders with no money sum.
                activity.integralRate = (int) Float
                        .parseFloat(result.addressMessage.get("usejf")
                                .toString());
            } else {
                activity.integralRate = 0;
            }
            activity.costIntegralText.setText(activity.integralRate + "");

            // Pay options change only when paytype is present. Otherwise the radio buttons keep
            // their state and payType keeps its earlier value.
            if (result.addressMessage.get("paytype") != null
                    && !result.addressMessage.get("paytype").equals("")) {
                activity.distributionType = result.addressMessage
                        .get("paytype").toString();

                // The first match wins, and three cases each leave only radioButton2 visible with
                // payType "1": fromType "1" with a uid different from Constants.userId; a sum of
                // at most 0 with positive usejf; or a blank paytype.
                if(activity.fromType!=null && activity.fromType.equals("1") && activity.unusedString!=null
                        && !activity.unusedString.equals(Constants.userId)){
                    activity.radioButton0.setVisibility(View.GONE);
                    activity.radioButton1.setVisibility(View.GONE);
                    activity.radioButton3.setVisibility(View.GONE);
                    activity.radioButton2.setVisibility(View.VISIBLE);
                    activity.radioButton2.setChecked(true);
                    activity.payType = "1";

                }else if (activity.goodsPrice <= 0
                        && activity.integralRate > 0) {
                    activity.radioButton0.setVisibility(View.GONE);
                    activity.radioButton1.setVisibility(View.GONE);
                    activity.radioButton3.setVisibility(View.GONE);
                    activity.radioButton2.setVisibility(View.VISIBLE);
                    activity.radioButton2.setChecked(true);
                    activity.payType = "1";
                } else if (activity.distributionType == null
                        || activity.distributionType.equals("")
                        || activity.distributionType.length() == 0) {
                    activity.radioButton0.setVisibility(View.GONE);
                    activity.radioButton1.setVisibility(View.GONE);
                    activity.radioButton3.setVisibility(View.GONE);
                    activity.radioButton2.setVisibility(View.VISIBLE);
                    activity.radioButton2.setChecked(true);
                    activity.payType = "1";
                } else {
                    // Otherwise each digit found in paytype shows its button. The checks run in
                    // the order 1, then 2 or 3, then 4, then 5. Each match checks its button and
                    // overwrites payType, so the last match wins. For example, paytype "1,4" ends
                    // with radioButton1 checked and payType "4". Both 2 and 3 map to radioButton0
                    // with payType "2".
                    if (activity.distributionType.indexOf("1") != -1) {
                        activity.radioButton2.setVisibility(View.VISIBLE);
                        activity.radioButton2.setChecked(true);
                        activity.payType = "1";
                    } else {
                        activity.radioButton2.setVisibility(View.GONE);
                    }
                    if (activity.distributionType.indexOf("2") != -1
                            || activity.distributionType.indexOf("3") != -1) {
                        activity.radioButton0.setVisibility(View.VISIBLE);
                        activity.radioButton0.setChecked(true);
                        activity.payType = "2";
                    } else {
                        activity.radioButton0.setVisibility(View.GONE);
                    }
                    if (activity.distributionType.indexOf("4") != -1) {
                        activity.radioButton1.setVisibility(View.VISIBLE);
                        activity.radioButton1.setChecked(true);
                        activity.payType = "4";
                    } else {
                        activity.radioButton1.setVisibility(View.GONE);
                    }
                    if (activity.distributionType.indexOf("5") != -1) {
                        activity.radioButton3.setVisibility(View.VISIBLE);
                        activity.radioButton3.setChecked(true);
                        activity.payType = "5";
                    } else {
                        activity.radioButton3.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure() {

    }
}
