/*
 * Recomputes the cart summary whenever message 0 arrives; the cart listeners and the load callback
 * send it after changing the selection. It reads two shared maps keyed by item index. switchStates
 * holds each row's on/off flag and drives the select-all box, while settings holds the index
 * string of every selected row and decides which items enter the totals. It sums price, points,
 * quantity and balance into fields on ShoppingCartActivity, stores the cart's total quantity in
 * preferences, and updates the summary views and the buy button.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.mx.talbetia.lord.common.util.AppPrefs;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;
import common.GlobalState;

class CartRefreshHandler extends Handler {
   final ShoppingCartActivity activity;


   CartRefreshHandler(ShoppingCartActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch(msg.what) {
      case 0:
         // There are three cases: no true flag, which includes an empty map, unchecks the box; no
         // false flag checks it; and a mix unchecks it.
         if(!GlobalState.switchStates.containsValue(true)) {
            this.activity.selectAllCheckBox.setChecked(false);
         } else if(!GlobalState.switchStates.containsValue(false)) {
            this.activity.selectAllCheckBox.setChecked(true);
         } else if(GlobalState.switchStates.containsValue(false)) {
            this.activity.selectAllCheckBox.setChecked(false);
         }

         // The totals are rebuilt from zero on every message, so each run reflects only the
         // current selection.
         this.activity.totalPrice = 0.0F;
         this.activity.totalCount = 0;
         this.activity.checkedCount = 0;
         this.activity.pendingCount = 0;
         int allCount = 0;
         float dprice = 0.0F;
         int integ = 0;
         int bl = 0;
         int count = 0;
         int i;
         if(GlobalState.extraItems != null && GlobalState.extraItems.size() != 0) {
            for(i = 0; i < GlobalState.extraItems.size(); ++i) {
               if(GlobalState.extraItems.get(i).get("count") != null && GlobalState.extraItems.get(i).get("count").length() != 0 && !GlobalState.extraItems.get(i).get("count").equals("")) {
                  allCount = Integer.valueOf(GlobalState.extraItems.get(i).get("count")).intValue();
               }

               // count sums the quantities of all items, selected or not, and is later written to
               // preferences; the four activity totals take selected items only.
               count += allCount;
               // An item counts as selected when its index string appears among the values of
               // settings. For example, settings {"0":"0","2":"2"} selects items 0 and 2 only.
               if(GlobalState.settings.containsValue(String.valueOf(i))) {
                  // items with jifen 0 add to the price total, items with jifen 1 to the points total
                  if(GlobalState.extraItems.get(i).get("jifen") != null && GlobalState.extraItems.get(i).get("jifen").length() != 0 && Float.parseFloat(GlobalState.extraItems.get(i).get("jifen")) == 0.0F) {
                     // For a price item, the line price is dprice times quantity when dprice is
                     // set and non-zero, and otherwise price times quantity. Balance times
                     // quantity, truncated to int, goes to pendingCount. Example: dprice "2.5",
                     // count "3" and balance "1" add 7.5 to totalPrice, 3 to pendingCount and 0
                     // points.
                     if(GlobalState.extraItems.get(i).get("dprice") != null && Float.valueOf(GlobalState.extraItems.get(i).get("dprice")).floatValue() != 0.0F) {
                        dprice = Float.valueOf(GlobalState.extraItems.get(i).get("dprice")).floatValue() * (float)allCount;
                     } else {
                        dprice = Float.valueOf(GlobalState.extraItems.get(i).get("price")).floatValue() * (float)allCount;
                     }

                     if(GlobalState.extraItems.get(i).get("balance") != null && !GlobalState.extraItems.get(i).get("balance").equals("") && !GlobalState.extraItems.get(i).get("balance").equals("0")) {
                        bl = (int)(Float.valueOf(GlobalState.extraItems.get(i).get("balance")).floatValue() * (float)allCount);
                     } else {
                        bl = 0;
                     }

                     integ = 0;
                  }

                  // For a points item, balance times quantity becomes points in checkedCount, and
                  // price times quantity, if non-zero, still adds to totalPrice. Example: balance
                  // "200", price "0" and count "2" give 400 points and no price.
                  if(GlobalState.extraItems.get(i).get("jifen") != null && GlobalState.extraItems.get(i).get("jifen").length() != 0 && Float.parseFloat(GlobalState.extraItems.get(i).get("jifen")) == 1.0F) {
                     integ = (int)(Float.valueOf(GlobalState.extraItems.get(i).get("balance")).floatValue() * (float)allCount);
                     if(GlobalState.extraItems.get(i).get("price") != null && Float.valueOf(GlobalState.extraItems.get(i).get("price")).floatValue() != 0.0F) {
                        dprice = Float.valueOf(GlobalState.extraItems.get(i).get("price")).floatValue() * (float)allCount;
                     } else {
                        dprice = 0.0F;
                     }

                     bl = 0;
                  }

                  this.activity.totalPrice += dprice;
                  this.activity.checkedCount += integ;
                  this.activity.totalCount += allCount;
                  this.activity.pendingCount += bl;
               }
            }

            i = count;
         } else {
            i = 0;
         }

         // The total quantity is stored as an int under the phone number read from the
         // "phone_account" preference; with no items it stores 0.
         String phone = AppPrefs.getInstance().getPreferences().getString("phone_account", "");
         if(i != 0) {
            AppPrefs.getInstance().getEditor().putInt(phone, i).commit();
         } else {
            AppPrefs.getInstance().getEditor().putInt(phone, 0).commit();
         }

         this.activity.buyNumText.setText("(" + this.activity.totalCount + ")");
         // The buy button uses the gg_an_1 image when both totals are zero and gg_an_2 otherwise.
         // Whenever loadBackgroundFromFile returns true, the bundled drawable of the same name is
         // then applied.
         if(this.activity.totalPrice == 0.0F && this.activity.checkedCount == 0) {
            this.activity.priceTitleLayout.setVisibility(View.GONE);
            this.activity.integralTitleLayout.setVisibility(View.GONE);
            if(PhoneMapUtils.loadBackgroundFromFile(this.activity.buyButton, "gg_an_1.png", this.activity)) {
               this.activity.buyButton.setBackgroundResource(R.drawable.gg_an_1);
            }
         } else {
            if(PhoneMapUtils.loadBackgroundFromFile(this.activity.buyButton, "gg_an_2.png", this.activity)) {
               this.activity.buyButton.setBackgroundResource(R.drawable.gg_an_2);
            }

            // The price row shows only with a non-zero price total and the points row only with a
            // non-zero points total; both rows show when both totals are non-zero.
            if(this.activity.totalPrice != 0.0F && this.activity.checkedCount == 0) {
               this.activity.priceTitleLayout.setVisibility(View.VISIBLE);
               this.activity.integralTitleLayout.setVisibility(View.GONE);
               this.activity.sumPriceText.setText(new StringBuilder(this.activity.getResources().getString(R.string.currency_symbol)).append(this.activity.priceFormat.format(this.activity.totalPrice)).toString());
            } else if(this.activity.totalPrice == 0.0F && this.activity.checkedCount != 0) {
               this.activity.priceTitleLayout.setVisibility(View.GONE);
               this.activity.integralTitleLayout.setVisibility(View.VISIBLE);
               this.activity.sumIntegralText.setText(String.valueOf(this.activity.checkedCount));
            } else {
               this.activity.priceTitleLayout.setVisibility(View.VISIBLE);
               this.activity.integralTitleLayout.setVisibility(View.VISIBLE);
               this.activity.sumPriceText.setText(new StringBuilder(this.activity.getResources().getString(R.string.currency_symbol)).append(this.activity.priceFormat.format(this.activity.totalPrice)).toString());
               this.activity.sumIntegralText.setText(String.valueOf(this.activity.checkedCount));
            }
         }

         // When the shared list is empty, the screen switches to the empty-cart layout, as
         // CartLoadCallback does for code 1001.
         if(GlobalState.extraItems.size() == 0) {
            this.activity.editorButton.setVisibility(View.GONE);
            this.activity.cartListView.setVisibility(View.GONE);
            this.activity.bottomLayout.setVisibility(View.GONE);
            this.activity.noShoppingLayout.setVisibility(View.VISIBLE);
         }
      default:
      }
   }
}
