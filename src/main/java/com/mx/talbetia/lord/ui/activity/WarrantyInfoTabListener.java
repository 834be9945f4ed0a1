/*
 * Collapses a warranty row's records section. It resets the title to the records_warranty text
 * with the orange selector background and hides the record layout.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mx.store8172.R;

class WarrantyInfoTabListener implements View.OnClickListener {
	
	final WarrantyCardActivity.WarrantyAdapter adapter;

	private final TextView titleText;

	private final LinearLayout recordLayout;

	WarrantyInfoTabListener(WarrantyCardActivity.WarrantyAdapter warrantyAdapter, TextView textView, LinearLayout linearLayout) {
		this.adapter = warrantyAdapter;
		this.titleText = textView;
		this.recordLayout = linearLayout;
	}

	@Override
	public void onClick(View view) {
		this.titleText.setText(adapter.activity.getResources().getString(R.string.records_warranty));
		this.titleText.setBackgroundResource(R.drawable.my_list_selector_orange);
		this.titleText.setTextColor(0xff838281);
		// Hidden with GONE so the collapsed section takes no space in the row.
		this.recordLayout.setVisibility(View.GONE);
	}
}
