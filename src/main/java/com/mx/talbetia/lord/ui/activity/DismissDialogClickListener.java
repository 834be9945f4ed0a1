/*
 * Click handler that dismisses the owner's popupWindow and clears any animation on popupLayout,
 * closing the popup with no other effect.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener{
    final MyCenterFragment owner;

    DismissDialogClickListener(MyCenterFragment owner){
        this.owner=owner;
    }

    @Override
    public void onClick(View view) {
        owner.popupWindow.dismiss();
        owner.popupLayout.clearAnimation();
    }
}
