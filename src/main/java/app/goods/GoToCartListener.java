package app.goods;

import android.content.DialogInterface;
import android.content.Intent;

import com.mx.talbetia.lord.ui.activity.ShoppingCartActivity;
import common.GlobalState;

/**
 * Negative button of the added-to-cart dialog: opens the shopping cart.
 */
class GoToCartListener implements DialogInterface.OnClickListener {
    private final AddToCartCallback parent;

    GoToCartListener(AddToCartCallback paramAddToCartCallback) {
        this.parent = paramAddToCartCallback;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
        // The current activity is finished before the cart opens, so Back from the cart does not
        // return to it.
        GlobalState.currentActivity.finish();
        Intent localIntent = new Intent(this.parent.parent.owner.context, ShoppingCartActivity.class);
        this.parent.parent.owner.context.startActivity(localIntent);
    }
}
