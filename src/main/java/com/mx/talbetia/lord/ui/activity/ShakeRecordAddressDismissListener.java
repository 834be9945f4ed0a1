/*
 * Dialog button listener that only closes the dialog it is attached to. It holds the
 * ShakeRecordAddressClickListener given at construction.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;

/**
 * Positive-button handler for the address dialog; pressing it only dismisses the dialog.
 */
class ShakeRecordAddressDismissListener implements DialogInterface.OnClickListener {
   final ShakeRecordAddressClickListener addressClickListener;


   ShakeRecordAddressDismissListener(ShakeRecordAddressClickListener addressClickListener) {
      this.addressClickListener = addressClickListener;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // The which argument is not looked at, so any button wired to this listener just dismisses.
      dialog.dismiss();
   }
}
