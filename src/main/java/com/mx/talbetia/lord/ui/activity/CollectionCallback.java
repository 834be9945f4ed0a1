/*
 * Shows a short toast for the result of adding the current goods to the user's collection, with a
 * success message or a failure message; no other state changes.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import callback.TaskCallback;
import com.mx.store8172.R;

class CollectionCallback implements TaskCallback {
	final GoodsDetailActivity activity;

	CollectionCallback(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		Toast.makeText(
				this.activity,
				this.activity.getResources().getString(
						R.string.has_joined_collection), Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public void onFailure() {
		Toast.makeText(
				this.activity,
				this.activity.getResources().getString(
						R.string.join_collection_failure), Toast.LENGTH_SHORT)
				.show();
	}
}
