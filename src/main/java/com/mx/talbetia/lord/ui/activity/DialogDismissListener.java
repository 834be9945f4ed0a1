/*
 * Dialog button listener whose onClick only dismisses the dialog and does not use the
 * MyPBCheckOrderActivity it keeps.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;

class DialogDismissListener  implements android.content.DialogInterface.OnClickListener
{
    final MyPBCheckOrderActivity activity;

    DialogDismissListener(MyPBCheckOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
