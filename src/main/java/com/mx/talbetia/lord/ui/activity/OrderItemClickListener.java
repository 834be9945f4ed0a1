/*
 * Row-click handler for the order list that plays a scale animation on the tapped row and opens
 * the order detail for that position.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.mx.talbetia.lord.ui.view.PhoneMapUtils;

import common.GlobalState;

class OrderItemClickListener implements AdapterView.OnItemClickListener {

	final MyOrderActivity	activity;

	OrderItemClickListener(MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		PhoneMapUtils.startScaleAnimation(view, 0.95f);

		// Detail opens only when the shared list is non-empty and the row has a non-empty "oid";
		// the position indexes GlobalState.pendingItems directly.
		if (GlobalState.pendingItems != null && GlobalState.pendingItems.size() != 0 && GlobalState.pendingItems.get(position).get("oid") != null && !GlobalState.pendingItems.get(position).get("oid").equals("")) {
			activity.openOrderDetail(position);
		}
	}
}
