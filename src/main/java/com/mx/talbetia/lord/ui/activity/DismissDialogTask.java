/*
 * Timer task that dismisses AroundStoreFragment's progress dialog when it fires.
 */
package com.mx.talbetia.lord.ui.activity;

import java.util.TimerTask;

class DismissDialogTask extends TimerTask {
	final AroundStoreFragment parent;

	DismissDialogTask(AroundStoreFragment a) {
		parent = a;
	}

	@Override
	public void run() {
		parent.progressDialog.dismiss();
	}
}
