/*
 * Acts on the response to an order submission. On result code 1000 it records the order id and
 * code and takes a title and description from the first cart item. It then routes by the pay type
 * captured at submission: "2" starts OrderPayHelper with payHandler, "4" starts WechatPayClient
 * with orderHandler, "1" shows a toast and finishes, and "5" calls loadPayment. Other result codes
 * map to specific toasts and keep the screen open.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import com.mx.store8172.R;

import app.order.task.EventListTask;
import callback.TaskCallback;
import com.mx.talbetia.lord.common.util.AppPrefs;
import com.mx.talbetia.sdk.wxapi.WechatPayClient;
import com.google.gson.internal.LinkedTreeMap;
import net.Urls;
import pay.OrderPayHelper;

class CheckOrderSubmitCallback implements TaskCallback {
    final MyCheckOrderActivity activity;
    private final EventListTask result;
    /**
     * The pay type is captured when the callback is built, so radio changes made afterwards do not
     * alter how this response is handled.
     */
    private final String payType;

    CheckOrderSubmitCallback(MyCheckOrderActivity activity, EventListTask result,
                             String payType) {
        this.activity = activity;
        this.result = result;
        this.payType = payType;
    }

    @Override
    public void onSuccess() {
        if (result.resultCode == 1000) {
            // fromType is dereferenced directly, so it must be non-null here. For "2", the int
            // saved under the stored phone_account key is reset to 0 with commit, which writes
            // synchronously.
            if (activity.fromType.equals("2")) {
                // 下单成功之后，将该账号保存的数值置为0
                String account = AppPrefs.getInstance().getPreferences()
                        .getString("phone_account", "");
                AppPrefs.getInstance().getEditor().putInt(account, 0)
                        .commit();
            }
            // Empty or missing ids leave the activity's earlier orderId and orderCode in place.
            if (result.orderId != null && !result.orderId.equals("")) {
                activity.orderId = result.orderId;
            }
            if (result.orderCode != null && !result.orderCode.equals("")) {
                activity.orderCode = result.orderCode;
            }
            // A fixed fallback title is used when the first item has no name, and the description
            // in turn falls back to whichever title was chosen.
            String name = "商品标题";
            // Only item 0 is read, so with several items the payment shows the first item's name.
            // When cartItems is non-null it must hold at least one item, or get(0) throws.
            if (activity.cartItems != null
                    && ((LinkedTreeMap) activity.cartItems.get(0)).get("name") != null
                    && !((LinkedTreeMap) activity.cartItems.get(0)).get("name").toString()
                    .equals("")) {
                name = ((LinkedTreeMap) activity.cartItems.get(0)).get("name")
                        .toString();
            }
            String describe = name;
            if (activity.cartItems != null
                    && ((LinkedTreeMap) activity.cartItems.get(0)).get("description") != null
                    && !((LinkedTreeMap) activity.cartItems.get(0)).get("description")
                    .toString().equals("")) {
                describe = ((LinkedTreeMap) activity.cartItems.get(0))
                        .get("description").toString();
            }
            // parseFloat throws on non-numeric orderSum. A sum such as "0.00" fails the
            // greater-than-zero test and falls through to the points check.
            if (result.orderSum != null && !result.orderSum.equals("")
                    && Float.parseFloat(result.orderSum) > 0) {
                String price = result.orderSum;
                // Route "2" builds the payment from orderCode, while route "4" uses orderId, so
                // each route depends on the matching field filled above.
                if (payType.equals("2")) {
                    // 支付宝支付
                    OrderPayHelper alipay = new OrderPayHelper(
                            activity, activity.payHandler, activity.orderCode,
                            name, describe, price, Urls.alipayIndexUrl);
                    alipay.pay();
                } else if (payType.equals("4")) {
                    // 微信支付
                    WechatPayClient wechatPay = new WechatPayClient(
                            activity, activity.orderId, activity.orderHandler,
                            "WXPAY", Urls.wxPayUrl);
                    wechatPay.pay();
                } else if (payType.equals("1")) {
                    Toast.makeText(
                            activity,
                            activity.getResources().getString(
                                    R.string.order_submitted_successfully),
                            Toast.LENGTH_SHORT).show();
                    activity.finish();
                } else if (payType.equals("5")) {
                    activity.loadPayment(activity.orderCode);
                }
            } else if (result.usedPoints != null
                    && !result.usedPoints.equals("")
                    && Float.parseFloat(result.usedPoints) > 0) {
                Toast.makeText(
                        activity,
                        activity.getResources().getString(
                                R.string.order_submitted_successfully),
                        Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                // When there is neither a positive sum nor positive points, the invalid-price
                // toast shows and the screen stays open for changes.
                Toast.makeText(
                        activity,
                        activity.getResources().getString(
                                R.string.price_zero_submitted_invalid),
                        Toast.LENGTH_SHORT).show();
            }
        } else if (result.resultCode == 1002) {
            // Each code other than 1000 shows its own toast without finishing. A code not listed
            // here, such as 1003, shows nothing at all.
            Toast.makeText(activity,
                    activity.getResources().getString(
                            R.string.not_enough_integral),
                    Toast.LENGTH_LONG).show();
        } else if (result.resultCode == 1001) {
            Toast.makeText(
                    activity,
                    activity.getResources().getString(
                            R.string.orders_submitted_fail),
                    Toast.LENGTH_SHORT).show();
        } else if (result.resultCode == 1005) {
            Toast.makeText(activity,
                    activity.getResources().getString(R.string.inventory),
                    Toast.LENGTH_LONG).show();
        } else if (result.resultCode == 1007) {
            Toast.makeText(
                    activity,
                    activity.getResources().getString(
                            R.string.price_zero_submitted_invalid2),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure() {
        // A failed request only shows the failure toast, so the user can retry from the same
        // screen.
        Toast.makeText(
                activity,
                activity.getResources().getString(
                        R.string.orders_submitted_fail),
                Toast.LENGTH_SHORT).show();
    }
}
