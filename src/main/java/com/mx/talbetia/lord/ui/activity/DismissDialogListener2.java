package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final IRecordsAnnouncedListActivity activity;

    DismissDialogListener2(IRecordsAnnouncedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
