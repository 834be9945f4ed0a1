package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;

/**
 * Positive-button handler for the address dialog; pressing it only dismisses the dialog.
 */
class DialogDismissListener2 implements DialogInterface.OnClickListener {
   final ShakeRecordAddressClickListener addressClickListener;


   DialogDismissListener2(ShakeRecordAddressClickListener addressClickListener) {
      this.addressClickListener = addressClickListener;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
