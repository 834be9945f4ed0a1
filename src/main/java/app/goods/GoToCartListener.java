/*
 * Handles the dialog button that leads to the cart. It closes the dialog, finishes the current
 * activity, and starts ShoppingCartActivity from the adapter's context.
 */
package app.goods;

import android.content.DialogInterface;
import android.content.Intent;

import com.mx.talbetia.lord.ui.activity.ShoppingCartActivity;
import common.GlobalState;

class GoToCartListener implements DialogInterface.OnClickListener {
    private final AddToCartCallback parent;

    GoToCartListener(AddToCartCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        GlobalState.currentActivity.finish();
        Intent intent = new Intent(this.parent.parent.owner.context, ShoppingCartActivity.class);
        this.parent.parent.owner.context.startActivity(intent);
    }
}
