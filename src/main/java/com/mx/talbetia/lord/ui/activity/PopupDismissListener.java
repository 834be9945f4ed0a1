/*
 * Closes MyCenterFragment's popup when its background area is tapped, also clearing the slide-in
 * animation on popupLayout.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {
	final MyCenterFragment fragment;

	PopupDismissListener(final MyCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v) {
		this.fragment.popupWindow.dismiss();
		this.fragment.popupLayout.clearAnimation();
	}
}
