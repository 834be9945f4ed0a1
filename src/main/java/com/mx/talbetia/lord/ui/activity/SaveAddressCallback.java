/*
 * Handles the response to submitting the order address on MyPBCheckOrderActivity. On code 1000 it
 * shows the success toast, shares using the name, picture and share URL stored by
 * LoadAddressCallback when all three are present, and finishes the activity.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import com.mx.store8172.R;

import app.order.task.ApiResponse;
import callback.TaskCallback;
import share.ShareHelper;

class SaveAddressCallback implements TaskCallback {

	private final ApiResponse result;
	final MyPBCheckOrderActivity activity;
	
	SaveAddressCallback(MyPBCheckOrderActivity activity, ApiResponse result2) {
		this.activity=activity;
		this.result = result2;
	}

	@Override
	public void onSuccess() {
		if (result.resultCode == 1000) {
			Toast.makeText(activity, activity.getResources().getString(R.string.order_submitted_successfully),
					Toast.LENGTH_SHORT).show();
			// The share is skipped if any of the three values is null or empty, but the activity
			// still finishes.
			if (activity.pendingSid != null
					&& !activity.pendingSid.equals("")
					&& activity.pendingAid != null
					&& !activity.pendingAid.equals("")
					&& activity.pendingDesc != null
					&& !activity.pendingDesc.equals("")) {
				ShareHelper.share(activity,
						activity.pendingSid,
						activity.pendingAid,
						activity.pendingDesc);
			}

			activity.finish();
		} else {
			// A failed submission only shows a toast and keeps the activity open.
			Toast.makeText(activity, activity.getResources().getString(R.string.orders_submitted_fail),
					Toast.LENGTH_SHORT).show();
		}
	
	}

	@Override
	public void onFailure() {
		Toast.makeText(activity, activity.getResources().getString(R.string.orders_submitted_fail),
				Toast.LENGTH_SHORT).show();
		
	}
	
}
