/*
 * Handles the checkout button of the "added to cart" dialog: it closes the dialog and the goods
 * detail screen, then opens the shopping cart screen.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

class CheckoutClickListener implements DialogInterface.OnClickListener {
	final AddToCartCallback  callback;

	CheckoutClickListener(AddToCartCallback  callback) {
		this.callback = callback;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// finish() only schedules the close, so the activity is still a valid Context for building
		// and starting the cart intent below.
		callback.activity.finish();
		Intent intent = new Intent(callback.activity,
				ShoppingCartActivity.class);
		callback.activity.startActivity(intent);
	}
}
