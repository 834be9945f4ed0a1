/*
 * ConfirmCallback whose confirm and cancel handlers both do nothing.
 */
package com.mx.talbetia.lord.ui.view;

import callback.ConfirmCallback;

class EmptyDialogCallback implements ConfirmCallback {

	@Override
	public void onConfirm() {
	}

	@Override
	public void onCancel() {
	}
}
