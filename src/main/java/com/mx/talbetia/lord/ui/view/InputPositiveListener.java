/*
 * Handles InputDialog's confirm button by checking the typed text before calling back.
 */
package com.mx.talbetia.lord.ui.view;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.mx.store8172.R;

class InputPositiveListener implements View.OnClickListener {
    final InputDialog.InputDialogBuilder builder;
    private final Button button;
    private final InputDialog dialog;

    InputPositiveListener(InputDialog.InputDialogBuilder builder, Button button, InputDialog dialog) {
        this.builder = builder;
        this.button = button;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PhoneMapUtils.startScaleAnimation(button, 0.85f);
        // Stored before the check, so even empty text overwrites the builder's earlier message.
        builder.message = builder.editText.getText().toString();

        // Only non-empty text reaches the callback, and a single space counts as non-empty. On
        // empty text, the hint becomes the cannot_be_empty string and the dialog stays open.
        if (builder.message != null && !builder.message.equals("")){
            builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        } else {
            builder.editText.setHint(builder.context.getResources().getString(R.string.cannot_be_empty));
        }
    }
}
