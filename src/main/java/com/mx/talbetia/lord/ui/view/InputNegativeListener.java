/*
 * Handles InputDialog's cancel button. It passes the button and 0.85f to
 * PhoneMapUtils.startScaleAnimation, then calls the builder's negativeListener with the dialog and
 * DialogInterface.BUTTON_NEGATIVE. It does not read the text field and does not dismiss the
 * dialog.
 */
package com.mx.talbetia.lord.ui.view;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

class InputNegativeListener implements View.OnClickListener {
    final InputDialog.InputDialogBuilder builder;
    private final Button button;
    private final InputDialog dialog;

    InputNegativeListener(InputDialog.InputDialogBuilder builder, Button button, InputDialog dialog) {
        this.builder = builder;
        this.button = button;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PhoneMapUtils.startScaleAnimation(button, 0.85f);
        builder.negativeListener.onClick(dialog,
                DialogInterface.BUTTON_NEGATIVE);
    }
}
