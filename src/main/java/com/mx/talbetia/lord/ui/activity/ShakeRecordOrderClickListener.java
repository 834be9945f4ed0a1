/*
 * Opens the order screen for one row of the shake-record list, or the login screen when no user
 * token is stored. The row is found by the position fixed at construction.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.view.View;

import common.GlobalState;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;

class ShakeRecordOrderClickListener implements View.OnClickListener {
   final ShakeRecordListActivity.RecordAdapter adapter;
   private final int position;


   ShakeRecordOrderClickListener(ShakeRecordListActivity.RecordAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public void onClick(View view) {
      PhoneMapUtils.startScaleAnimation(view, 0.85F);
      // Nothing opens unless the row exists and has non-empty "id" and "sid" values; the press
      // animation still runs.
      if(this.adapter.items != null && !this.adapter.items.equals("") && this.adapter.items.get(this.position) != null && this.adapter.items.get(this.position).get("id") != null && !this.adapter.items.get(this.position).get("id").equals("") && this.adapter.items.get(this.position).get("sid") != null && !this.adapter.items.get(this.position).get("sid").equals("")) {
         // A non-empty token in GlobalState.selectedItem is treated as logged in.
         if(GlobalState.selectedItem != null && GlobalState.selectedItem.get("token") != null && !GlobalState.selectedItem.get("token").equals("")) {
            Intent intent = new Intent();
            intent.setClass(this.adapter.context, MyPBCheckOrderActivity.class);
            // The row's "id" travels under the extra key "bid", alongside "sid" and a fixed "from"
            // value.
            intent.putExtra("bid", this.adapter.items.get(this.position).get("id").toString());
            intent.putExtra("sid", this.adapter.items.get(this.position).get("sid").toString());
            intent.putExtra("from", "ShakeCOrderAddress");
            this.adapter.context.startActivity(intent);
         } else {
            Intent intent = new Intent();
            intent.setClass(this.adapter.context, LoginActivity.class);
            this.adapter.context.startActivity(intent);
         }
      }

   }
}
