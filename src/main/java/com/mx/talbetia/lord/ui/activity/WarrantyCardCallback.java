/*
 * Applies the warranty-card lookup result to WarrantyCardActivity. On failure it shows the
 * empty-state button and a toast. On success it shows the empty state for code 1001, or the list
 * for code 1000. Both outcomes end with the same requestHelper.report call.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.Toast;

import app.store.task.WarrantyCardDetailTask;
import callback.TaskCallback;

import com.mx.store8172.R;

class WarrantyCardCallback implements TaskCallback {
	
	final WarrantyCardActivity activity;

	private final WarrantyCardDetailTask task;

	WarrantyCardCallback(WarrantyCardActivity warrantyActivity, WarrantyCardDetailTask result) {
		this.activity = warrantyActivity;
		this.task = result;
	}

	@Override
	public void onFailure() {
		activity.noWarrantyButton.setVisibility(View.VISIBLE);
		activity.resultListView.setVisibility(View.GONE);
		// The message text comes from the for_failure string resource.
		Toast.makeText(activity, activity.getResources().getString(R.string.for_failure), Toast.LENGTH_SHORT).show();
		activity.requestHelper.report(null, R.id.warranty_card, activity.warrantyList, 1);
	}

	@Override
	public void onSuccess() {
		// The activity's list is replaced before the code is checked, so it changes even for codes
		// other than 1000.
		activity.warrantyList = task.resultList;
		// Codes other than 1000 and 1001 leave visibility as it was.
		if (task.resultCode == 1001) {
			activity.noWarrantyButton.setVisibility(View.VISIBLE);
			activity.resultListView.setVisibility(View.GONE);
		} else if (task.resultCode == 1000) {
			activity.noWarrantyButton.setVisibility(View.GONE);
			activity.resultListView.setVisibility(View.VISIBLE);
			// The adapter is created on the first code-1000 result; later results only notify it.
			if (activity.adapter == null) {
				activity.adapter = activity.new WarrantyAdapter(activity, activity.warrantyList, activity.from);
				activity.resultListView.setAdapter(activity.adapter);
			} else {
				activity.adapter.notifyDataSetChanged();
			}
		}
		// Reports the same way as onFailure, using whatever list the task returned.
		activity.requestHelper.report(null, R.id.warranty_card, activity.warrantyList, 1);
	}
}
