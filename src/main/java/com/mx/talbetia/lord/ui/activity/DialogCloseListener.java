/*
 * Dialog button listener that just dismisses the dialog; the stored MyPBCheckOrderActivity is not
 * used in onClick.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;

class DialogCloseListener implements android.content.DialogInterface.OnClickListener
{
    final MyPBCheckOrderActivity activity;

    DialogCloseListener(MyPBCheckOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
