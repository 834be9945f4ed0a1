/*
 * Dismisses the popup when a finger lifts to the left of pop_layout's left edge, and returns true
 * so every touch on the content view is consumed.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.mx.store8172.R;

class OutsideTouchListener implements View.OnTouchListener {
	final OrderTrackingPopup popup;

	OutsideTouchListener(OrderTrackingPopup orderTrackingPopup) {
		this.popup = orderTrackingPopup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		int left = popup.contentView.findViewById(R.id.pop_layout).getLeft();

		int x = (int) event.getX();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Example: with left at 120, a lift at x 50 dismisses and a lift at 200 does not.
			if (x < left) {
				popup.dismiss();
			}
		}
		return true;
	}
}
