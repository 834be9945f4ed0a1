/*
 * Dialog button that only dismisses the dialog, leaving the user on the current screen.
 */
package app.goods;

import android.content.DialogInterface;

class StayInCartListener implements DialogInterface.OnClickListener {
    private final AddToCartCallback parent;

    StayInCartListener(AddToCartCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
