/*
 * Fills an OrderTrackingPopup with the shipment reply of an AddressMessageByTypeTask: courier
 * name, tracking number, and one inflated row per logistics entry. onSuccess reads the task's
 * addressMessage map, stores it on the popup, writes each text view only for a non-empty value,
 * then rebuilds logisticsLayout from the "logistics" list. It touches views, so it has to run on
 * the thread that owns them. onFailure leaves the popup as inflated.
 */
package app.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;

import com.mx.store8172.R;

import app.order.task.AddressMessageByTypeTask;

import callback.TaskCallback;

import java.util.ArrayList;

class LogisticsCallback implements TaskCallback {
	private final AddressMessageByTypeTask logisticsInfo;
	final OrderTrackingPopup popup;
	private final Activity activity;

	LogisticsCallback(OrderTrackingPopup orderTrackingPopup,
			AddressMessageByTypeTask logisticsInfo, Activity activity) {
		this.popup = orderTrackingPopup;
		this.logisticsInfo = logisticsInfo;
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		// A missing or empty reply returns before any view is touched, so the popup keeps its
		// layout defaults.
		if (logisticsInfo.addressMessage == null
				|| logisticsInfo.addressMessage.size() == 0
				|| logisticsInfo.addressMessage.equals("")) {
			return;
		}
		popup.orderInfo = logisticsInfo.addressMessage;

		// Each field is written only when present and non-empty after toString; a missing comname
		// keeps the view's existing text.
		if (popup.orderInfo != null && !popup.orderInfo.equals("")
				&& popup.orderInfo.get("comname") != null
				&& !popup.orderInfo.get("comname").equals("")
				&& popup.orderInfo.get("comname").toString().length() != 0) {
			popup.expressView.setText(popup.orderInfo.get("comname").toString());
		}

		if (popup.orderInfo != null && !popup.orderInfo.equals("")
				&& popup.orderInfo.get("typenu") != null
				&& !popup.orderInfo.get("typenu").equals("")
				&& popup.orderInfo.get("typenu").toString().length() != 0) {
			popup.orderNumView.setText(popup.orderInfo.get("typenu").toString());
		}

		if (popup.orderInfo != null && !popup.orderInfo.equals("")
				&& popup.orderInfo.get("logistics") != null
				&& !popup.orderInfo.get("logistics").equals("")
				&& popup.orderInfo.get("logistics").toString().length() != 0) {
			// The cast is unchecked. Elements that are not LinkedTreeMap<String, String> fail when read
			// below.
			popup.logisticsList = (ArrayList<LinkedTreeMap<String, String>>) popup.orderInfo
					.get("logistics");
		}

		// With no entries the method stops here and leaves logisticsLayout as it was.
		if (popup.logisticsList == null || popup.logisticsList.equals("")
				|| popup.logisticsList.size() == 0) {
			return;
		}

		LayoutInflater layoutInflater = activity.getLayoutInflater();
		// Clearing first keeps a repeated onSuccess from stacking a second copy of every row.
		popup.logisticsLayout.removeAllViews();
		for (int i = 0; i < popup.logisticsList.size(); i++) {
			// Inflating with a null parent means the row root's layout attributes are not applied;
			// addView then gives the row default parameters.
			View view = layoutInflater.inflate(
					R.layout.logistics_listview_item_child, null);
			ImageView dotImage = (ImageView)view.findViewById(R.id.dot_image);
			TextView lineText = (TextView) view.findViewById(R.id.line);
			TextView line2 = (TextView) view.findViewById(R.id.line2);
			TextView textContent = (TextView) view.findViewById(R.id.the_content);
			TextView textTime = (TextView) view.findViewById(R.id.the_time);
			// The first entry is styled as the current position: white background, top connector
			// hidden, the positioning drawable and a distinct text color. Example: with three
			// entries, row 0 gets this styling and row 2 hides line2, while a single entry gets
			// both.
			if (i == 0){
				view.setBackgroundResource(R.color.white);
				lineText.setVisibility(View.INVISIBLE);
				dotImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.positioning_pic));
				textContent.setTextColor(-14672097);
				textTime.setTextColor(-14672097);
			}
			if(i == popup.logisticsList.size() -1){
				line2.setVisibility(View.INVISIBLE);
			}
			
			// A missing, null or empty context or time value shows an empty string, so the row
			// shows blank text rather than the layout's default.
			if (popup.logisticsList.get(i) != null
					&& !popup.logisticsList.get(i).equals("")
					&& popup.logisticsList.get(i).get("context") != null
					&& !popup.logisticsList.get(i).get("context").equals("")
					&& popup.logisticsList.get(i).get("context").length() != 0) {
				textContent.setText(popup.logisticsList.get(i).get("context"));
			} else {
				textContent.setText("");
			}

			if (popup.logisticsList.get(i) != null
					&& !popup.logisticsList.get(i).equals("")
					&& popup.logisticsList.get(i).get("time") != null
					&& !popup.logisticsList.get(i).get("time").equals("")
					&& popup.logisticsList.get(i).get("time").length() != 0) {
				textTime.setText(popup.logisticsList.get(i).get("time"));
			} else {
				textTime.setText("");
			}
			popup.logisticsLayout.addView(view);
		}

	}

	@Override
	public void onFailure() {

	}
}
