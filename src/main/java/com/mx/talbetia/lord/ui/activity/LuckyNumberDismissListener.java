/*
 * Dialog button listener built with an IRecordsAnnouncedListActivity, which it only stores; a
 * click on any button just dismisses the dialog.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;

class LuckyNumberDismissListener implements DialogInterface.OnClickListener {
    final IRecordsAnnouncedListActivity activity;

    LuckyNumberDismissListener(IRecordsAnnouncedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
