/*
 * Handles a payment outcome message for the check-order screen. For what 1, the message object is
 * stored as payData, wrapped in a PayResult, and payByAlipay is called before the status is read.
 * The status picks one of three toasts, and the activity then finishes whatever the result.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.mx.store8172.R;

import pay.PayResult;

class CheckOrderPayResultHandler extends Handler {
    final MyCheckOrderActivity activity;

    CheckOrderPayResultHandler(MyCheckOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // payData is set before payByAlipay is called, so the activity already holds this
                // result string when that call runs.
                activity.payData = (String) msg.obj;
                PayResult payResult = new PayResult(
                        activity.payData);
                activity.payByAlipay();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(
                            activity,
                            activity.getResources().getString(
                                    R.string.order_submitted_successfully),
                            Toast.LENGTH_SHORT).show();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    // Status 8000 gets its own message. Any other status, including null (which
                    // TextUtils.equals treats as unequal), falls to the failure toast.
                    Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Toast.makeText(
                            activity,
                            activity.getResources().getString(
                                    R.string.payment_failure),
                            Toast.LENGTH_SHORT).show();
                }
                activity.finish();
                break;
            }
            default:
                break;
        }
    }
}
