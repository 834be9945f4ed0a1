/*
 * Toggles the cart between two modes on each click of the edit control. The mode is tracked by
 * keeping either the token "but_List" or "no_but_List" in the activity's selectedIds set, which
 * the cart adapter also receives. Entering the "no_but_List" mode selects every item and asks the
 * handler to recompute totals. Leaving it only swaps the label and hides the bottom bar.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

import com.mx.store8172.R;
import common.GlobalState;

class CartEditClickListener implements View.OnClickListener {
   final ShoppingCartActivity activity;


   CartEditClickListener(ShoppingCartActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      if(this.activity.selectedIds.contains("but_List")) {
         this.activity.editorText.setText(this.activity.getResources().getString(R.string.the_editor));
         this.activity.bottomLayout.setVisibility(View.VISIBLE);
         this.activity.selectedIds.add("no_but_List");
         this.activity.selectedIds.remove("but_List");

         // Marks every item selected in both shared maps, as CartLoadCallback does, so the totals
         // that follow match a full selection.
         for(int i = 0; i < GlobalState.extraItems.size(); ++i) {
            GlobalState.switchStates.put(String.valueOf(i), Boolean.valueOf(true));
            GlobalState.settings.put(String.valueOf(i), String.valueOf(i));
         }

         this.activity.selectAllCheckBox.setChecked(true);
         this.activity.handler.sendEmptyMessage(0);
      } else {
         this.activity.editorText.setText(this.activity.getResources().getString(R.string.the_confirm));
         this.activity.bottomLayout.setVisibility(View.GONE);
         this.activity.selectedIds.add("but_List");
         this.activity.selectedIds.remove("no_but_List");
      }

      this.activity.cartAdapter.notifyDataSetChanged();
   }
}
