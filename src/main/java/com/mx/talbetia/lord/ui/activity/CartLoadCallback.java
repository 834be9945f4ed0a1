/*
 * Applies the result of the cart-loading task to ShoppingCartActivity. It reads resultCode from
 * the task it was built with, so it must run only after the task has set that field. Code 1000
 * shows the list, selects every item in GlobalState and sends message 0 so CartRefreshHandler
 * recomputes totals. Code 1001 and a failure both show the empty-cart layout, and any other code
 * leaves the screen unchanged.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

import app.goods.CartAdapter;
import app.net.GetAddressListTask;
import callback.TaskCallback;
import com.mx.talbetia.lord.common.util.ErrorReporter;
import com.mx.store8172.R;
import common.GlobalState;

class CartLoadCallback implements TaskCallback {
   final ShoppingCartActivity activity;
   private final GetAddressListTask result;


   CartLoadCallback(ShoppingCartActivity activity, GetAddressListTask result) {
      this.activity = activity;
      this.result = result;
   }

   @Override
   public void onSuccess() {
      if(this.result.resultCode == 1000) {
         this.activity.isEditing = true;
         this.activity.editorButton.setVisibility(View.VISIBLE);
         this.activity.bottomLayout.setVisibility(View.VISIBLE);
         this.activity.cartListView.setVisibility(View.VISIBLE);
         this.activity.noShoppingLayout.setVisibility(View.GONE);

         for(int i = 0; i < GlobalState.extraItems.size(); ++i) {
            GlobalState.switchStates.put(String.valueOf(i), Boolean.valueOf(true));
            GlobalState.settings.put(String.valueOf(i), String.valueOf(i));
         }

         // The adapter is built once around the shared extraItems list and selectedIds, so later
         // loads only need a redraw.
         if(this.activity.cartAdapter == null) {
            this.activity.cartAdapter = new CartAdapter(this.activity, GlobalState.extraItems, this.activity.selectedIds, this.activity.handler);
            this.activity.cartListView.setAdapter(this.activity.cartAdapter);
         } else {
            this.activity.cartAdapter.notifyDataSetChanged();
         }

         this.activity.handler.sendEmptyMessage(0);
      } else if(this.result.resultCode == 1001) {
         this.activity.isEditing = false;
         this.activity.editorButton.setVisibility(View.GONE);
         this.activity.bottomLayout.setVisibility(View.GONE);
         this.activity.cartListView.setVisibility(View.GONE);
         this.activity.noShoppingLayout.setVisibility(View.VISIBLE);
         // Emptying the shared list keeps it in step with the empty-cart view, so the handler's
         // totals come out as zero.
         GlobalState.extraItems.removeAll(GlobalState.extraItems);
      }

   }

   @Override
   public void onFailure() {
      // Unlike code 1001, a failure keeps extraItems as it is and passes it to ErrorReporter.
      this.activity.isEditing = false;
      (new ErrorReporter()).report(null, R.id.shop_car_layout, GlobalState.extraItems, 1);
      this.activity.editorButton.setVisibility(View.GONE);
      this.activity.bottomLayout.setVisibility(View.GONE);
      this.activity.cartListView.setVisibility(View.GONE);
      this.activity.noShoppingLayout.setVisibility(View.VISIBLE);
   }
}
