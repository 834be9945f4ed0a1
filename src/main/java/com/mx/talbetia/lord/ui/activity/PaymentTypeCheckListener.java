/*
 * Maps the checked payment radio button to activity.payType: button 0 gives "1", button 1 gives
 * "2" and button 2 gives "3". Any other id leaves payType as it was, and PayConfirmDialogListener
 * then submits that value.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.RadioGroup;

import com.mx.store8172.R;

class PaymentTypeCheckListener  implements android.widget.RadioGroup.OnCheckedChangeListener
{
    final MyPBCheckOrderActivity activity;

    PaymentTypeCheckListener(MyPBCheckOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        if(checkedId == R.id.radioGroupButton0)
            activity.payType = "1";
        else
        if(checkedId == R.id.radioGroupButton1)
            activity.payType = "2";
        else
        if(checkedId == R.id.radioGroupButton2)
            activity.payType = "3";
    }
}
