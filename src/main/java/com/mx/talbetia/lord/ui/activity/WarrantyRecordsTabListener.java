/*
 * Expands a warranty row's records section. It switches the title to the records_warranty2 text on
 * a light grey background and shows the record layout. The first time, it fills the container with
 * one inflated row per record, or with a single "no record" row when the list is null.
 */
package com.mx.talbetia.lord.ui.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;

import com.mx.store8172.R;

import java.util.ArrayList;

class WarrantyRecordsTabListener implements View.OnClickListener {
	
	final WarrantyCardActivity.WarrantyAdapter adapter;

	private final ArrayList recordList;

	private final TextView titleText;

	private final LinearLayout recordLayout;

	private final LinearLayout recordContainer;

	WarrantyRecordsTabListener(WarrantyCardActivity.WarrantyAdapter warrantyAdapter, TextView textView, LinearLayout layout, ArrayList list, LinearLayout linearLayout) {
		this.adapter = warrantyAdapter;
		this.titleText = textView;
		this.recordLayout = layout;
		this.recordList = list;
		this.recordContainer = linearLayout;
	}

	@Override
	public void onClick(View view) {
		int i;
		this.titleText.setText(adapter.activity.getResources().getString(R.string.records_warranty2));
		this.titleText.setBackgroundColor(Color.LTGRAY);
		this.titleText.setTextColor(Color.WHITE);
		this.recordLayout.setVisibility(View.VISIBLE);
		// A null list gets the single "no record" row described in the overview.
		if (this.recordList == null || this.recordList.equals("")) {
			// The container is filled only while it is empty, so repeated taps add nothing more.
			if (this.recordContainer.getChildCount() <= 0) {
				LayoutInflater inflater = adapter.activity.getLayoutInflater();
				View recordView = inflater.inflate(R.layout.warranty_card_record, null);
				TextView noRecordText = (TextView) recordView.findViewById(R.id.no_record_warranty);
				noRecordText.setVisibility(View.VISIBLE);
				noRecordText.setText(adapter.activity.getResources().getString(R.string.nomaintenance_record));
				this.recordContainer.addView(recordView);
				return;
			}
			return;
		}
		int length = this.recordList.size();
		// Rows are built only into an empty container. For example, three records give three rows
		// on the first tap and none after.
		if (this.recordContainer.getChildCount() <= 0) {
			LayoutInflater layoutInflater = adapter.activity.getLayoutInflater();
			for (i = 0; i < length; i++) {
				View recordView = layoutInflater.inflate(R.layout.warranty_card_record, null);
				TextView timeText = (TextView) recordView.findViewById(R.id.record_warranty_time);
				TextView describeText = (TextView) recordView.findViewById(R.id.record_warranty_describe);
				// String.valueOf shows the text "null" when a record has no "addtime" or "info"
				// key.
				timeText.setText(String.valueOf(((LinkedTreeMap) this.recordList.get(i)).get("addtime")));
				describeText.setText(String.valueOf(((LinkedTreeMap) this.recordList.get(i)).get("info")));
				this.recordContainer.addView(recordView);
			}
		}
	}
}
