/*
 * Handles the "continue shopping" button of the "added to cart" dialog: it only dismisses the
 * dialog and leaves the detail screen open.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;

class ContinueShoppingListener implements DialogInterface.OnClickListener {
	final AddToCartCallback  callback;

	ContinueShoppingListener(AddToCartCallback  callback) {
		this.callback = callback;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
