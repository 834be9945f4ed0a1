/*
 * Shows the shipping address of one row of the shake-record list in an AddressDialog when that
 * row's address control is clicked. The row is read from the adapter's items list by the position
 * fixed at construction. Receiver, phone and address are pulled from the row's nested map and
 * passed to the dialog builder. The dialog's positive button gets a
 * ShakeRecordAddressDismissListener that holds this listener.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.ui.view.AddressDialog;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

class ShakeRecordAddressClickListener implements View.OnClickListener {
   final ShakeRecordListActivity.RecordAdapter adapter;
   private final int position;


   ShakeRecordAddressClickListener(ShakeRecordListActivity.RecordAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public void onClick(View view) {
      // The press animation runs on every click, even when the row has no address and no dialog
      // opens.
      PhoneMapUtils.startScaleAnimation(view, 0.85F);
      // The row's "address" entry must be a LinkedTreeMap; any other non-empty value fails the cast
      // below.
      if(this.adapter.items != null && this.adapter.items.get(this.position).get("address") != null && !this.adapter.items.get(this.position).get("address").equals("")) {
         LinkedTreeMap paramMap = (LinkedTreeMap)this.adapter.items.get(this.position).get("address");
         String name = null;
         String phone = null;
         String address = null;
         // Each field is read as a String and kept only when present and non-empty; otherwise it
         // stays null when handed to the dialog.
         if(paramMap != null && !paramMap.equals("")) {
            if(paramMap.get("receiver") != null && !((String)paramMap.get("receiver")).equals("")) {
               name = (String)paramMap.get("receiver");
            }

            if(paramMap.get("phone") != null && !((String)paramMap.get("phone")).equals("")) {
               phone = (String)paramMap.get("phone");
            }

            if(paramMap.get("address") != null && !((String)paramMap.get("address")).equals("")) {
               address = (String)paramMap.get("address");
            }
         }

         AddressDialog.AddressDialogBuilder builder = new AddressDialog.AddressDialogBuilder(this.adapter.context);
         builder.setInfo(name, phone, address);
         builder.setPositiveButton(this.adapter.context.getResources().getString(R.string.order_dialog_btn), new ShakeRecordAddressDismissListener(this));
         builder.create().show();
      }

   }
}
