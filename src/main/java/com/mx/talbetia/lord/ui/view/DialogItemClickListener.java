/*
 * Lets a view inside a LuckyNumberDialog act as that dialog's positive button by calling the
 * builder's positiveListener with the dialog itself and BUTTON_POSITIVE.
 */
package com.mx.talbetia.lord.ui.view;

import android.content.DialogInterface;
import android.view.View;

/**
 * Forwards a button click to the dialog builder's positive listener
 */
class DialogItemClickListener implements View.OnClickListener {

	final LuckyNumberDialog.LuckyNumberDialogBuilder holder;
	private final LuckyNumberDialog parent;

	DialogItemClickListener(LuckyNumberDialog.LuckyNumberDialogBuilder holder,LuckyNumberDialog parent) {
		this.holder = holder;
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		// positiveListener is read at click time, so the builder must have it set before any
		// click.
		holder.positiveListener.onClick(parent,
				DialogInterface.BUTTON_POSITIVE);
	}
}
