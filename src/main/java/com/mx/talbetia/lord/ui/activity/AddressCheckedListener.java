/*
 * Copies a compound button's checked state into the edit activity's isDefault field each time the
 * state changes.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.CompoundButton;

class AddressCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final AddressEditActivity activity;

	AddressCheckedListener(AddressEditActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.isDefault = isChecked;
	}
}
