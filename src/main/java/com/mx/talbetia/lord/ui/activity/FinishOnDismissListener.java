/*
 * Dialog button listener that dismisses the dialog and then finishes MyPBCheckOrderActivity,
 * closing that activity.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;

class FinishOnDismissListener  implements android.content.DialogInterface.OnClickListener
{
    final MyPBCheckOrderActivity activity;

    FinishOnDismissListener(MyPBCheckOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.finish();
    }
}
