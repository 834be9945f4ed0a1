/*
 * Reacts to the select-all box by rewriting the shared selection maps, then asks the handler to
 * recompute totals and the adapter to redraw.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.CompoundButton;

import common.GlobalState;

class CartSelectAllListener implements CompoundButton.OnCheckedChangeListener {
   final ShoppingCartActivity activity;


   CartSelectAllListener(ShoppingCartActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      int i;
      if(isChecked) {
         for(i = 0; i < GlobalState.extraItems.size(); ++i) {
            GlobalState.switchStates.put(String.valueOf(i), Boolean.valueOf(true));
            GlobalState.settings.put(String.valueOf(i), String.valueOf(i));
         }
      } else if(!GlobalState.switchStates.containsValue(false)) {
         for(i = 0; i < GlobalState.extraItems.size(); ++i) {
            GlobalState.switchStates.put(String.valueOf(i), Boolean.valueOf(false));
         }

         GlobalState.settings.clear();
      }

      this.activity.handler.sendEmptyMessage(0);
      this.activity.cartAdapter.notifyDataSetChanged();
   }
}
