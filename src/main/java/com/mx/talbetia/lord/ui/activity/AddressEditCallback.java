/*
 * Fills the address edit form once an AddressMessageTask finishes: onSuccess copies the receiver,
 * phone and address values from the task's address map into the activity's inputs, and onFailure
 * shows a short failed-address toast.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import callback.TaskCallback;
import com.mx.store8172.R;
import app.tasks.primary.AddressMessageTask;

class AddressEditCallback implements TaskCallback {
	final AddressEditActivity activity;
	private final AddressMessageTask result;

	AddressEditCallback(final AddressEditActivity activity,
			final AddressMessageTask task) {
		this.activity = activity;
		this.result = task;
	}

	@Override
	public void onSuccess() {
		// A null map leaves the form untouched. The default box is only ever checked here, never
		// cleared, and only when "isdefault" is exactly "1".
		if (this.result.address != null) {
			this.activity.nameInput.setText(this.result.address
					.get("receiver"));
			this.activity.phoneInput.setText(this.result.address
					.get("phone"));
			this.activity.addressInput.setText(this.result.address
					.get("address"));
			if (this.result.address.get("isdefault").equals("1")) {
				this.activity.defaultAddressCheck.setChecked(true);
			}
		}
	}

	@Override
	public void onFailure() {
		Toast.makeText(
				this.activity,
				this.activity.getResources().getString(
						R.string.failed_get_address), Toast.LENGTH_SHORT)
				.show();
	}
}
