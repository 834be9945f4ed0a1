/*
 * Handles the result of adding an item to the cart from the goods detail screen. On success it
 * raises a per-account cart counter stored in preferences. It then shows a dialog whose two
 * buttons either close the dialog or go to checkout. On failure it only shows a short toast.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import callback.TaskCallback;
import com.mx.talbetia.lord.common.util.AppPrefs;
import com.mx.talbetia.lord.ui.view.CommonDialog;
import com.mx.store8172.R;

class AddToCartCallback implements TaskCallback {
	final GoodsDetailActivity activity;

	AddToCartCallback(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		// The logged-in account string is the preference key for this account's cart count, so
		// each account keeps its own counter.
		String account = AppPrefs.getInstance().getPreferences()
				.getString("phone_account", "");
		int shopcarNum = AppPrefs.getInstance().getPreferences().getInt(account, 0);
		// Both branches give the same result: a stored count of 0 becomes 1, and a count of 3
		// becomes 4.
		if (shopcarNum != 0) {
			shopcarNum++;
			AppPrefs.getInstance().getEditor().putInt(account, shopcarNum)
					.commit();
		} else {
			AppPrefs.getInstance().getEditor().putInt(account, 1).commit();
		}
		// The positive button only dismisses the dialog. The negative button closes the detail
		// screen and opens the cart. Both listeners get this callback so they can reach the
		// activity.
		CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(
				this.activity);
		builder.setMessage(this.activity.getResources().getString(
				R.string.hasbeen_add_cart));
		builder.setPositiveButton(this.activity.getResources().getString(
				R.string.continue_tobuy), new ContinueShoppingListener(this));
		builder.setNegativeButton(this.activity.getResources().getString(
				R.string.goto_shopping_settlement), new CheckoutClickListener(this));
		builder.create().show();
	}

	@Override
	public void onFailure() {
		// Nothing is written to preferences on failure, so the cart counter only grows after a
		// confirmed add.
		Toast.makeText(
				this.activity,
				this.activity.getResources().getString(
						R.string.failed_addto_cart), Toast.LENGTH_SHORT).show();
	}
}
