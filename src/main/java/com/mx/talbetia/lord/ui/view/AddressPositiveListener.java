/*
 * Forwards a click on AddressDialog's confirm button to the builder's positiveListener, passing
 * the dialog and DialogInterface.BUTTON_POSITIVE; it does not dismiss the dialog, so the callback
 * must do that if needed.
 */
package com.mx.talbetia.lord.ui.view;

import android.content.DialogInterface;
import android.view.View;

class AddressPositiveListener implements View.OnClickListener {
    final AddressDialog.AddressDialogBuilder builder;
    private final AddressDialog dialog;

    AddressPositiveListener(AddressDialog.AddressDialogBuilder builder, AddressDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }

}
