/*
 * Forwards a click on CommonDialog's confirm button to the builder's positiveListener, looked up
 * at click time, passing the dialog and DialogInterface.BUTTON_POSITIVE; it does not dismiss the
 * dialog itself.
 */
package com.mx.talbetia.lord.ui.view;

import android.content.DialogInterface;
import android.view.View;

class CommonPositiveListener implements View.OnClickListener {
    final CommonDialog.CommonDialogBuilder builder;
    private final CommonDialog dialog;

    CommonPositiveListener(CommonDialog.CommonDialogBuilder builder, CommonDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
