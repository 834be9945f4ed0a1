package app.goods;

import android.content.DialogInterface;

/**
 * Positive button of the added-to-cart dialog.
 */
class StayInCartListener implements DialogInterface.OnClickListener {
    private final AddToCartCallback parent;

    StayInCartListener(AddToCartCallback paramAddToCartCallback) {
        this.parent = paramAddToCartCallback;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // Only closes the dialog, so the user stays on the current screen.
        paramDialogInterface.dismiss();
    }
}
