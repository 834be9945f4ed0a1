/*
 * Recomputes the shopping cart fragment's totals whenever a message with what 0 arrives, walking
 * every row of GlobalState.extraItems. A row whose index string is a value in GlobalState.settings
 * adds to totalAmount, sortOrder, badgeCount and pageSize. That row's "jifen" field decides
 * whether price or balance feeds the price sum or the point sum. The handler then sets the
 * select-all box from GlobalState.switchStates and stores the count of all rows in shared
 * preferences under the saved phone account. Finally it shows or hides the price and point rows
 * and the checkout background according to which totals are non-zero.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.mx.store8172.R;
import common.GlobalState;
import com.mx.talbetia.lord.common.util.AppPrefs;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;

class CartTotalHandler extends Handler {
	final ShoppingCartFragment owner;

	CartTotalHandler(ShoppingCartFragment fragment) {
		owner = fragment;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 0:
			// Select-all ends up checked only when at least one switch is true and none is false,
			// so an empty map leaves it unchecked.
			if (GlobalState.switchStates.containsValue(true))
				if (GlobalState.switchStates.containsValue(false))
					owner.selectAllBox.setChecked(false);
				else
					owner.selectAllBox.setChecked(true);
			else {
				owner.selectAllBox.setChecked(false);
			}

			// All four fragment totals are zeroed first, so each message recomputes from scratch
			// instead of adding to the previous result.
			owner.totalAmount = 0;
			owner.badgeCount = 0;
			owner.sortOrder = 0;
			owner.pageSize = 0;
			// These are scratch values for the pass. accmulatedTotal sums the count of every row,
			// selected or not, while the others hold the current row's figures.
			int accmulatedTotal = 0; 
			float budgetSum = 0F; 
			int integralPage = 0;
			int quantity = 0; 
			int gold = 0; 	
			if (GlobalState.extraItems != null
					&& GlobalState.extraItems.size() != 0) {
				for (int cartIndex=0; cartIndex < GlobalState.extraItems
						.size(); cartIndex++){
					// Only a non-null, non-empty count string is parsed. Integer.valueOf throws
					// NumberFormatException on non-numeric text such as "2.0".
					if(GlobalState.extraItems.get(cartIndex)
							.get("count") != null
							&& GlobalState.extraItems.get(cartIndex)
									.get("count").length() != 0
							&& !GlobalState.extraItems.get(cartIndex).get("count")
									.equals("")){
						quantity = Integer.valueOf(GlobalState.extraItems.get(
								cartIndex).get("count"));
					}
				    accmulatedTotal += quantity;
					// Only rows whose index string appears among the settings values reach the
					// displayed totals.
					if (GlobalState.settings.containsValue(String.valueOf(cartIndex))) 
					{
						// For a jifen-0 row the price comes from dprice when it is present and
						// non-zero, otherwise from price, times quantity. For example, dprice
						// "2.5" with quantity 4 gives budgetSum 10.0.
						if (GlobalState.extraItems.get(cartIndex).get("jifen") != null
								&& GlobalState.extraItems.get(cartIndex).get("jifen").length() != 0
								&& Float.parseFloat(GlobalState.extraItems.get(cartIndex)
										.get("jifen"))== 0) 
						{    
							if (GlobalState.extraItems.get(cartIndex).get("dprice") != null 
									&& Float.valueOf(GlobalState.extraItems.get(cartIndex)
											.get("dprice"))  !=  0) {   
								budgetSum = Float.valueOf(GlobalState.extraItems .get(cartIndex)
										.get("dprice")) * quantity;
							}
							else {
								budgetSum = Float.valueOf(GlobalState.extraItems .get(cartIndex)
										.get("price")) * (float)quantity;
							}
							// balance times quantity is truncated to int unless balance is null,
							// empty or "0". For example, "1.5" with quantity 3 gives 4.5, which
							// truncates to 4.
							gold = GlobalState.extraItems.get(cartIndex).get("balance") != null
									&& !GlobalState.extraItems.get(cartIndex).get("balance").equals("")
									&& !GlobalState.extraItems.get(cartIndex).get("balance").equals("0") 
									? (int)(Float.valueOf(GlobalState.extraItems.get(cartIndex).get("balance"))*quantity) : 0;
							integralPage = 0;
						}
						// For a jifen-1 row, points are balance times quantity truncated to int,
						// so "12" with quantity 2 gives 24. The price comes from price when
						// non-zero, otherwise it is 0, and gold is cleared.
						if (GlobalState.extraItems.get(cartIndex).get("jifen") 
								!=  null
								&& GlobalState.extraItems.get(cartIndex)
										.get("jifen").length()  !=  0
								&& Float.parseFloat(GlobalState.extraItems
										.get(cartIndex).get("jifen")) ==  1) 
						{
							integralPage = (int)(Float.valueOf((GlobalState.extraItems.get(cartIndex)
									.get("balance"))) * quantity);
							if(GlobalState.extraItems.get(cartIndex)
									.get("price") != null && Float.valueOf(GlobalState.extraItems.
											get(cartIndex).get("price")) != 0){
								budgetSum = Float.valueOf(GlobalState.extraItems
										.get(cartIndex).get("price")) * (float)quantity;
							}else{
							    budgetSum = 0;
							}
							gold = 0;
						}

						owner.totalAmount += budgetSum;
						owner.sortOrder += integralPage;
						owner.badgeCount += quantity;
						owner.pageSize +=gold;
					}
				}
			}
			// The saved phone account string, defaulting to empty, becomes the preference key
			// under which the cart count is stored.
			String phoneAccount = AppPrefs
					.getInstance()
					.getPreferences()
					.getString(
							"phone_account",
							"");
			// Both branches store the value of accmulatedTotal. commit writes the preference
			// synchronously.
			if(accmulatedTotal !=0){
				AppPrefs.getInstance().getEditor()
				.putInt(phoneAccount, accmulatedTotal).commit();
			}else{
				AppPrefs.getInstance().getEditor()
				.putInt(phoneAccount, 0).commit();
			}
			// The checkout label shows only the selected quantity, in parentheses, for example
			// "(3)".
			owner.checkoutCountText.setText("(" + owner.badgeCount
					+ ")");
			// When neither price nor points is selected, both title rows are hidden. The gg_an_1
			// drawable is set only when loadBackgroundFromFile returns true.
			if (owner.totalAmount == 0 && owner.sortOrder == 0) {
				owner.priceTitleLayout.setVisibility(View.GONE);
				owner.integralTitleLayout.setVisibility(View.GONE);
				if (PhoneMapUtils.loadBackgroundFromFile(
						owner.checkoutLayout, "gg_an_1.png",
						owner.context))
					owner.checkoutLayout      
							.setBackgroundResource(R.drawable.gg_an_1);
			} else {
				if (PhoneMapUtils.loadBackgroundFromFile(
						owner.checkoutLayout, "gg_an_2.png",
						owner.context))
					owner.checkoutLayout
							.setBackgroundResource(R.drawable.gg_an_2);
				owner.priceTitleLayout.setVisibility(View.VISIBLE);
				owner.integralTitleLayout.setVisibility(View.VISIBLE);
				// Price only hides the points row, points only hides the price row, and both
				// non-zero fills both texts. The price text is prefixed with the currency string
				// and formatted by priceFormat.
				if (owner.totalAmount != 0 && owner.sortOrder == 0) {

					owner.integralTitleLayout.setVisibility(View.GONE);
					owner.sumPriceText.setText(owner
							.getResources().getString(
									R.string.currency_symbol)
							+ owner.priceFormat
									.format(owner.totalAmount));
				} else if (owner.totalAmount == 0 && owner.sortOrder != 0) {
					owner.priceTitleLayout.setVisibility(View.GONE);
					owner.sumIntegralText.setText((new StringBuilder())
							.append(String.valueOf(owner.sortOrder))
							.toString());
				} else {
					owner.sumPriceText.setText(owner
							.getResources().getString(
									R.string.currency_symbol)
							+ owner.priceFormat
									.format(owner.totalAmount));
					owner.sumIntegralText.setText((new StringBuilder())
							.append(String.valueOf(owner.sortOrder))
							.toString());
				}
			}
			// This check runs after the totals, so an emptied list still ends with the empty-cart
			// layout shown and the list controls hidden.
			if (GlobalState.extraItems.size() == 0) {
				owner.editorButton.setVisibility(View.GONE);
				owner.cartListView.setVisibility(View.GONE);
				owner.bottomBar.setVisibility(View.GONE);
				owner.noShoppingLayout.setVisibility(View.VISIBLE);
			}
			break;
		}
	}
}
