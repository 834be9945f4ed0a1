/*
 * Counts a successful add-to-cart for the current phone account, then asks the user whether to
 * stay or go to the cart, or shows a toast on failure. AddToCartListener creates it and passes it
 * to ForgetPassWordTask, which reports back through onSuccess or onFailure. Dialog buttons are
 * handled by StayInCartListener and GoToCartListener, which reach the context through
 * parent.owner.
 */
package app.goods;

import android.widget.Toast;

import callback.TaskCallback;
import com.mx.talbetia.lord.common.util.AppPrefs;
import com.mx.talbetia.lord.ui.view.CommonDialog;
import com.mx.store8172.R;

class AddToCartCallback implements TaskCallback {
    AddToCartCallback(AddToCartListener listener) {
		this.parent = listener;
	}

	final AddToCartListener parent;


	@Override
	public void onSuccess() {
		
		// The stored account string is the preference key for that account's cart count, so each
		// account keeps its own counter.
		String phone_account = AppPrefs.getInstance().getPreferences().getString("phone_account", "");

		int new_shopping_cart_number = AppPrefs.getInstance().getPreferences().getInt(phone_account, 0);
		
		// Both branches store the old count plus one: 3 becomes 4, and a missing key reads as 0
		// and becomes 1.
		if (new_shopping_cart_number != 0) {
			AppPrefs.getInstance().getEditor().putInt(phone_account, ++new_shopping_cart_number).commit();
		} else {
			AppPrefs.getInstance().getEditor().putInt(phone_account, 1).commit();
		}

		CommonDialog.CommonDialogBuilder commdialogBuilder = new CommonDialog.CommonDialogBuilder(this.parent.owner.context);
		commdialogBuilder.setMessage(this.parent.owner.context.getResources().getString(R.string.hasbeen_add_cart));
		commdialogBuilder.setPositiveButton(this.parent.owner.context.getResources().getString(R.string.stay_in_this),
				new StayInCartListener(this));
		commdialogBuilder.setNegativeButton(
				this.parent.owner.context.getResources().getString(R.string.goto_shopping_settlement),
				new GoToCartListener(this));
		commdialogBuilder.create().show();
	}

	@Override
	public void onFailure() {
		Toast.makeText(this.parent.owner.context,
				this.parent.owner.context.getResources().getString(R.string.failed_addto_cart), Toast.LENGTH_SHORT)
				.show();
	}

}
