/*
 * Forwards a click on BombScreenDialog's confirm button to the builder's positiveListener, read at
 * click time, passing the dialog and DialogInterface.BUTTON_POSITIVE; dismissing is left to that
 * callback.
 */
package com.mx.talbetia.lord.ui.view;

import android.content.DialogInterface;
import android.view.View;

class BombPositiveListener implements View.OnClickListener {
	 final BombScreenDialog.BombScreenDialogBuilder builder;
	    private final BombScreenDialog dialog;

	    BombPositiveListener(BombScreenDialog.BombScreenDialogBuilder builder, BombScreenDialog dialog) {
	        this.builder = builder;
	        this.dialog = dialog;
	    }

	    @Override
	    public void onClick(View v) {
              builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
	    }
}
