/*
 * Turns a posted pay result string into a toast and closes MyPBCheckOrderActivity. It stores the
 * raw string on the activity and parses it with PayResult, whose status chooses the message.
 * alipayPay() is called between parsing and reading the status. Messages are handled on the looper
 * of the thread that created this handler.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.mx.store8172.R;
import pay.PayResult;

/**
 * Handles pay results posted with what == 1; other what values are ignored.
 */
class PanicBuyingPayResultHandler extends Handler
{
    final MyPBCheckOrderActivity activity;

    PanicBuyingPayResultHandler(MyPBCheckOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch(msg.what)
        {
        default:
            break;

        case 1: // '\001'
            // payData is assigned before alipayPay() runs, so anything that reads this field gets
            // this result.
            activity.payData = (String)msg.obj;
            PayResult payResult = new PayResult(activity.payData);
            activity.alipayPay();
            String resultStatus = payResult.getResultStatus();
            // Status "9000" shows the success text and "8000" its own message. Any other value
            // shows payment_failure.
            if(TextUtils.equals(resultStatus, "9000"))
                Toast.makeText(activity, activity.getResources().getString(R.string.order_submitted_successfully), Toast.LENGTH_SHORT).show();
            else
            if(TextUtils.equals(resultStatus, "8000"))
                Toast.makeText(activity, "\u652F\u4ED8\u7ED3\u679C\u786E\u8BA4\u4E2D", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(activity, activity.getResources().getString(R.string.payment_failure), Toast.LENGTH_SHORT).show();
            // The activity finishes whatever the status.
            activity.finish();
            break;
        }
    }
}
