/*
 * Forwards a click on CommonDialog's cancel button to the builder's negativeListener, looked up at
 * click time, passing the dialog and DialogInterface.BUTTON_NEGATIVE; the dialog stays open unless
 * that callback closes it.
 */
package com.mx.talbetia.lord.ui.view;

import android.content.DialogInterface;
import android.view.View;

class CommonNegativeListener implements View.OnClickListener {
	 final CommonDialog.CommonDialogBuilder builder;
	 private final CommonDialog dialog;

	 CommonNegativeListener(CommonDialog.CommonDialogBuilder builder, CommonDialog dialog) {
	        this.builder = builder;
	        this.dialog = dialog;
	    }

	    @Override
	    public void onClick(View v) {
	            builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	    }
}
