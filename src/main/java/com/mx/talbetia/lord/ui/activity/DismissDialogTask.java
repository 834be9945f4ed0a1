package com.mx.talbetia.lord.ui.activity;

import java.util.TimerTask;

class DismissDialogTask extends TimerTask {
	final SearchResultActivity parent;

	DismissDialogTask(SearchResultActivity a) {
		parent = a;
	}

	@Override
	public void run() {
		parent.progressDialog.dismiss();
	}
}
