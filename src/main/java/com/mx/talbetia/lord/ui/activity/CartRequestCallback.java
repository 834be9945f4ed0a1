/*
 * Handles the end of a GetAddressListTask for the shopping cart fragment by switching between the
 * cart views and the empty-cart layout. Result code 1000 shows the list, bottom bar and editor
 * button, builds a new CartAdapter over GlobalState.extraItems and asks the cart handler to
 * recompute totals. Result code 1001 shows the empty layout and clears the shared list. Failure
 * reports an error for the cart layout and also shows the empty layout.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

import com.mx.store8172.R;
import app.goods.CartAdapter;
import app.net.GetAddressListTask;
import callback.TaskCallback;
import common.GlobalState;
import com.mx.talbetia.lord.common.util.ErrorReporter;

class CartRequestCallback implements TaskCallback {
	final ShoppingCartFragment owner;
	private final GetAddressListTask result;

	CartRequestCallback(ShoppingCartFragment fragment, GetAddressListTask task) {
		owner = fragment;
		result = task;
	}

	@Override
	public void onSuccess() {
		if (result.resultCode == 1000) {
			owner.editorButton.setVisibility(View.VISIBLE);
			owner.bottomBar.setVisibility(View.VISIBLE);
			owner.cartListView.setVisibility(View.VISIBLE);
			owner.noShoppingLayout.setVisibility(View.GONE);
			// Keys and values are each row's index as a string, so row 2 gets switchStates "2" →
			// true and settings "2" → "2". The total handler later finds selected rows by those
			// values.
			for (int cartIndex = 0; cartIndex < GlobalState.extraItems.size(); cartIndex++) {
				GlobalState.switchStates.put(String.valueOf(cartIndex), true);
				GlobalState.settings.put(String.valueOf(cartIndex), String.valueOf(cartIndex));
			}

			
			owner.cartAdapter = new CartAdapter(owner.context,
					GlobalState.extraItems, owner.editorStates,
					owner.cartHandler);
			owner.cartListView.setAdapter(owner.cartAdapter);
			// Message what 0 makes the cart handler recompute the select-all box and all totals
			// for the new list.
			owner.cartHandler.sendEmptyMessage(0);
		} else if (result.resultCode == 1001) {
			owner.editorButton.setVisibility(View.GONE);
			owner.bottomBar.setVisibility(View.GONE);
			owner.cartListView.setVisibility(View.GONE);
			owner.noShoppingLayout.setVisibility(View.VISIBLE);
			GlobalState.extraItems.removeAll(GlobalState.extraItems);
		}
	}

	@Override
	public void onFailure() {
		new ErrorReporter().report(null, R.id.shop_car_layout,
				GlobalState.extraItems, 1);
		owner.editorButton.setVisibility(View.GONE);
		owner.bottomBar.setVisibility(View.GONE);
		owner.cartListView.setVisibility(View.GONE);
		owner.noShoppingLayout.setVisibility(View.VISIBLE);
	}
}
