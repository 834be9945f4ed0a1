/*
 * Plays PhoneMapUtils.startScaleAnimation on the popup's return button and then dismisses the
 * popup on every click.
 */
package app.ui;

import android.view.View;

import com.mx.talbetia.lord.ui.view.PhoneMapUtils;

class ReturnButtonClickListener implements View.OnClickListener {
	final OrderTrackingPopup popup;

	ReturnButtonClickListener(OrderTrackingPopup orderTrackingPopup) {
		this.popup = orderTrackingPopup;
	}

	@Override
	public void onClick(View v) {
		PhoneMapUtils.startScaleAnimation(popup.returnButton, 0.75f);
		popup.dismiss();
	}
}
