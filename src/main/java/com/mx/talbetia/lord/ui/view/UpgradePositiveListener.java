/*
 * Handles UpgradeDialog's confirm button. PhoneMapUtils.startScaleAnimation gets the button and
 * 0.85f first, then the builder's positiveListener receives the dialog and
 * DialogInterface.BUTTON_POSITIVE, and closing is left to that callback.
 */
package com.mx.talbetia.lord.ui.view;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

class UpgradePositiveListener implements View.OnClickListener {
    final UpgradeDialog.UpgradeDialogBuilder builder;
    private final Button button;
    private final UpgradeDialog dialog;

    UpgradePositiveListener(UpgradeDialog.UpgradeDialogBuilder builder, Button button, UpgradeDialog dialog) {
        this.builder = builder;
        this.button = button;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PhoneMapUtils.startScaleAnimation(button, 0.85f);
        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }

}
