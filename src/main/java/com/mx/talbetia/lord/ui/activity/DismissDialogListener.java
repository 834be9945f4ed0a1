/*
 * Dialog button handler whose only action is to dismiss the dialog it is attached to, closing it
 * without any other effect on the home screen.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;

class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
    DismissDialogListener(HomeFragment.HomeClickListener homeclicklistener) {
        owner = homeclicklistener;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }

    final HomeFragment.HomeClickListener owner;
}
