/*
 * Listener for the service dialog's map button: it opens the stored address through
 * PhoneMapUtils.openMap, then dismisses DialogUtils.dialog, also when the address is empty.
 */
package com.mx.talbetia.lord.ui.view;

import android.content.Context;
import android.view.View;

import dialog.DialogUtils;

class MapNavigateClickListener implements View.OnClickListener {
	private final Context context;
	private final String address;
	MapNavigateClickListener(Context context,String address){
		this.context = context;
		this.address = address;
	}

	@Override
	public void onClick(View v) {
		PhoneMapUtils.openMap(context, address);
		DialogUtils.dialog.dismiss();
	}
}
