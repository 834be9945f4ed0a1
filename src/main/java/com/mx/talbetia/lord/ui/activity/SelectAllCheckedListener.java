/*
 * Select-all checkbox handler for the shopping cart. Checking marks every row selected: for 3
 * items, switchStates becomes {"0":true,"1":true,"2":true} and settings becomes
 * {"0":"0","1":"1","2":"2"}. In all cases it sends message 0 to the cart handler and redraws the
 * cart list.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.CompoundButton;

import common.GlobalState;

class SelectAllCheckedListener implements CompoundButton.OnCheckedChangeListener{
    final ShoppingCartFragment owner;

    SelectAllCheckedListener(ShoppingCartFragment owner){
        this.owner=owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        if (isChecked) {
            for (int i = 0; i < GlobalState.extraItems.size(); i++) {
                GlobalState.switchStates.put(String.valueOf(i), true);
                GlobalState.settings.put(String.valueOf(i), String.valueOf(i));
            }
        } else {
            // Unchecking clears the selections only if no stored state is false. If any row is
            // already false, switchStates and settings are left unchanged.
            if (!GlobalState.switchStates.containsValue(false)) {
                for (int i = 0; i < GlobalState.extraItems.size(); i++) {
                    GlobalState.switchStates.put(String.valueOf(i), false);
                }
                GlobalState.settings.clear();
            }
        }
        owner.cartHandler.sendEmptyMessage(0);
        owner.cartAdapter.notifyDataSetChanged();
    }
}
