/*
 * Handles the change-password button in MyCenterFragment's popup. It plays a scale animation,
 * opens ChangePassWordActivity with extra "type" = "1", and then closes the fragment's shared
 * popup window.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.mx.talbetia.lord.ui.view.PhoneMapUtils;

class ChangePasswordClickListener implements View.OnClickListener {
	final MyCenterFragment fragment;
	private final Button button;

	ChangePasswordClickListener(
			final MyCenterFragment fragment,
			final Button button) {
		this.fragment = fragment;
		this.button = button;
	}

	@Override
	public void onClick(final View v) {
		PhoneMapUtils.startScaleAnimation(this.button, 0.75f);
		final Intent intent = new Intent(this.fragment.context,
				ChangePassWordActivity.class);
		intent.putExtra("type", "1");
		this.fragment.startActivity(intent);			
		// Dismissing and clearing the animation through the fragment's fields lets the next show
		// in onClick restart the slide-in.
		fragment.popupWindow.dismiss();
		fragment.popupLayout.clearAnimation();
	}
}
