/*
 * Handles the end of a recharge-record request on IRechargeRecordListActivity. Both success and
 * failure end the pull-to-refresh, hide the load-more footer and clear isLoading, so the refresh
 * and scroll listeners can request again. A 1000 reply shows either the empty view or the list
 * built from GlobalState.pendingItems3. Any other code, or a failure, shows the error view and
 * sets hasMore false.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.Toast;

import app.goods.RechargeRecordAdapter;
import app.store.task.IrListTask;
import callback.TaskCallback;
import com.mx.store8172.R;
import common.GlobalState;

class RechargeListCallback implements TaskCallback {
	private final IrListTask result;
	private final String type;
	final IRechargeRecordListActivity activity;
	RechargeListCallback(IRechargeRecordListActivity activity,
			IrListTask result, String type) {
		this.activity = activity;
		this.result = result;
		this.type = type;
	}

	@Override
	public void onSuccess() {
		activity.refreshView.onRefreshComplete();
		activity.isLoading = false;
		if (result.resultCode == 1000) {
			// pendingItems3 must be non-null here. An empty list shows emptyView in place of the
			// list.
			if (GlobalState.pendingItems3.size() == 0) {
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.refreshView.setVisibility(View.GONE);
			} else {
				activity.emptyView.setVisibility(View.GONE);
				activity.refreshView.setVisibility(View.VISIBLE);
			}
			// hasMore is set true on every 1000 reply and turns false only after another code or a
			// failure.
			activity.hasMore = true;
			activity.errorView.setVisibility(View.GONE);
			// The adapter is created on the first 1000 reply and reused afterwards; later replies
			// only call notifyDataSetChanged.
			if (activity.recordAdapter == null) {
				activity.recordAdapter = new RechargeRecordAdapter(
						activity, GlobalState.pendingItems3);
				activity.recordList.setAdapter(activity.recordAdapter);
			} else {
				activity.recordAdapter.notifyDataSetChanged();
			}
		} else {
			// A failed "DOWN" (load-more) request keeps the records already shown. Any other type
			// shows the empty view.
			if (type.equals("DOWN")) {
				activity.emptyView.setVisibility(View.GONE);
				activity.refreshView.setVisibility(View.VISIBLE);
			} else {
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.refreshView.setVisibility(View.GONE);
			}
			activity.hasMore = false;
			activity.errorView.setVisibility(View.VISIBLE);
		}
		activity.loadMoreView.setVisibility(View.GONE);
	}

	@Override
	public void onFailure() {
		Toast.makeText(activity, activity.getResources()
				.getString(R.string.failure), Toast.LENGTH_SHORT).show();
		activity.refreshView.onRefreshComplete();
		activity.emptyView.setVisibility(View.VISIBLE);
		activity.refreshView.setVisibility(View.GONE);
		activity.loadMoreView.setVisibility(View.GONE);
		activity.errorView.setVisibility(View.VISIBLE);
		activity.hasMore = false;
		activity.isLoading = false;
	}
}
