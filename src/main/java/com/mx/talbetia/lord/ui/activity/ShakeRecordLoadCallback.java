package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.Toast;

import callback.TaskCallback;
import common.GlobalState;
import app.store.task.PublicGetListTask;
import com.mx.store8172.R;

/**
 * 中奖记录请求加载回调
 */
class ShakeRecordLoadCallback implements TaskCallback {
	final ShakeRecordListActivity activity;
	private final PublicGetListTask response;
	private final String direction;
	
	ShakeRecordLoadCallback(ShakeRecordListActivity activity, PublicGetListTask response, String direction) {
		this.activity = activity;
		this.response = response;
		this.direction = direction;
	}
	
	@Override
	public void onSuccess() {
		activity.refreshView.onRefreshComplete();
		activity.loading = false;
		if (response.code == 1000) {
			if (GlobalState.pendingItems4.size() == 0) {
				activity.noDataLayout.setVisibility(View.VISIBLE);
				activity.refreshView.setVisibility(View.GONE);
			} else {
				activity.noDataLayout.setVisibility(View.GONE);
				activity.refreshView.setVisibility(View.VISIBLE);
			}
			// firstLoad true lets ShakeRecordScrollListener page further; the error and failure
			// paths set it false, which stops scroll paging until a refresh succeeds.
			activity.firstLoad = true;
			activity.noGoodsText.setVisibility(View.GONE);
			
			// The adapter is built once; later pages only notify it.
			if (activity.adapter == null) {
				activity.adapter = activity.new RecordAdapter(activity, GlobalState.pendingItems4);
				activity.listView.setAdapter(activity.adapter);
			} else {
				activity.adapter.notifyDataSetChanged();
			}
		} else {
			// A failed "DOWN" page keeps the list visible because earlier pages are still shown;
			// any other direction shows the no-data layout.
			if (! direction.equals("DOWN")) {
				activity.noDataLayout.setVisibility(View.VISIBLE);
				activity.refreshView.setVisibility(View.GONE);
			} else {
				activity.noDataLayout.setVisibility(View.GONE);
				activity.refreshView.setVisibility(View.VISIBLE);
			}
			activity.firstLoad = false;
			activity.noGoodsText.setVisibility(View.VISIBLE);
		}
		
		activity.loadingLayout.setVisibility(View.GONE);
	}
	
	@Override
	public void onFailure() {
		Toast.makeText(activity, activity.getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
		activity.refreshView.onRefreshComplete();
		// Unlike an error code, a failure shows the no-data layout even while paging.
		activity.noDataLayout.setVisibility(View.VISIBLE);
		activity.refreshView.setVisibility(View.GONE);
		activity.loadingLayout.setVisibility(View.GONE);
		activity.noGoodsText.setVisibility(View.VISIBLE);
		activity.firstLoad = false;
		activity.loading = false;
	}
}
