/*
 * Save callback for the address editor: success shows the saved toast and closes the activity, and
 * failure shows the failure toast. It makes toasts, so it must be called on the main thread.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import callback.TaskCallback;
import com.mx.store8172.R;

class AddressSaveCallback implements TaskCallback {
	/**
	 * The screen that shows the toasts and that success finishes.
	 */
	final AddressEditActivity activity;

	AddressSaveCallback(AddressEditActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only success closes the screen; on failure it stays open with its input.
	 */
	@Override
	public void onSuccess() {
		Toast.makeText(activity,
				activity.getResources().getString(R.string.save_success),
				Toast.LENGTH_SHORT).show();
		activity.finish();
	}

	@Override
	public void onFailure() {
		Toast.makeText(activity,
				activity.getResources().getString(R.string.failure),
				Toast.LENGTH_SHORT).show();
	}
}
