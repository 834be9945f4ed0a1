/*
 * Keeps the activity's payType code in step with the checked radio button: button 0 maps to "2",
 * button 1 to "4", button 2 to "1" and button 3 to "5". Any other id leaves payType unchanged.
 * These are the codes the info callback presets.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.RadioGroup;

import com.mx.store8172.R;

class CheckOrderPayTypeListener implements RadioGroup.OnCheckedChangeListener {
    final MyCheckOrderActivity activity;

    CheckOrderPayTypeListener(MyCheckOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radioGroupButton0) {
            activity.payType = "2";// 支付宝支付
        } else if (checkedId == R.id.radioGroupButton1) {
            activity.payType = "4";// 微信支付
        } else if (checkedId == R.id.radioGroupButton2) {
            activity.payType = "1";
        } else if (checkedId == R.id.radioGroupButton3) {
            activity.payType = "5";
        }
    }
}
