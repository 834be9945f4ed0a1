/*
 * Completes a delete-order request from MyOrderActivity: on result code 1000 it removes the row at
 * the stored position from the shared pending-items list and refreshes the adapter; otherwise it
 * shows the delete-failed text.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import app.order.task.EventListRetryTask;
import callback.TaskCallback;
import com.mx.store8172.R;

import common.GlobalState;

class OrderDeleteCallback implements TaskCallback {

	final MyOrderActivity		activity;
	private final EventListRetryTask	task;
	/**
	 * Used as an index into GlobalState.pendingItems when the result arrives, so the list must
	 * keep its order until then.
	 */
	private final int					position;

	OrderDeleteCallback(MyOrderActivity activity, EventListRetryTask task, int position) {
		this.activity = activity;
		this.task = task;
		this.position = position;
	}

	@Override
	public void onSuccess() {
		if (task.resultCode == 1000) {// 删除成功
			// OrderAdapter is built over this same shared list, so removing the entry before
			// notifyDataSetChanged drops the row from the view.
			GlobalState.pendingItems.remove(position);
			activity.orderAdapter.notifyDataSetChanged();
			Toast.makeText(activity, activity.getResources().getString(R.string.delete_success), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, activity.getResources().getString(R.string.delete_failed), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure() {
		Toast.makeText(activity, activity.getResources().getString(R.string.delete_failed), Toast.LENGTH_SHORT).show();
	}
}
