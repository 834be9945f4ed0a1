package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.Toast;

import app.goods.PanicBuyingRoundAdapter;
import callback.TaskCallback;
import common.GlobalState;
import app.store.task.VipGoodsListTask;
import com.mx.store8172.R;

/**
 * 抢购列表请求回调
 */
class PanicBuyingLoadCallback implements TaskCallback {
	final PanicBuyingActivtiyOne activity;
	private final VipGoodsListTask response;
	
	PanicBuyingLoadCallback(PanicBuyingActivtiyOne activity, VipGoodsListTask response) {
		this.activity = activity;
		this.response = response;
	}
	
	@Override
	public void onSuccess() {
		activity.refreshView.onRefreshComplete();
		activity.loading = false;
		// Only code 1000 sets firstLoad to true; any other code, and onFailure, set it to false
		// and show the empty message.
		if (response.resultCode == 1000) {
			activity.firstLoad = true;
			activity.noGoodsText.setVisibility(View.GONE);
			// With code 1000, the empty message is shown only when GlobalState.pendingItems2 holds
			// no items.
			if (GlobalState.pendingItems2.size() == 0) {
				activity.noGoodsText.setVisibility(View.VISIBLE);
			} else {
				activity.noGoodsText.setVisibility(View.GONE);
			}
		} else {
			activity.firstLoad = false;
			activity.noGoodsText.setVisibility(View.VISIBLE);
		}
		
		// The adapter is created and bound on the first response only; later responses just notify
		// it that the data changed.
		if (activity.adapter == null) {
			activity.adapter = new PanicBuyingRoundAdapter(activity, GlobalState.pendingItems2);
			activity.listView.setAdapter(activity.adapter);
		} else {
			activity.adapter.notifyDataSetChanged();
		}
		
		activity.loadingLayout.setVisibility(View.GONE);
	}
	
	@Override
	public void onFailure() {
		Toast.makeText(activity, activity.getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
		activity.refreshView.onRefreshComplete();
		activity.loadingLayout.setVisibility(View.GONE);
		activity.noGoodsText.setVisibility(View.VISIBLE);
		activity.firstLoad = false;
		activity.loading = false;
	}
}
