/*
 * Dialog button listener that only dismisses the dialog; onClick does not use the
 * MyPBCheckOrderActivity it holds.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;

class DialogCancelListener implements android.content.DialogInterface.OnClickListener
{
    final MyPBCheckOrderActivity activity;

    DialogCancelListener(MyPBCheckOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
