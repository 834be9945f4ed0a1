/*
 * Applies the result of a nearby store list load to AroundStoreFragment. A code of 1000 keeps
 * paging on and binds or refreshes an AroundStoreAdapter over GlobalState.recentItems; any other
 * code, or a failure, stops paging and shows the empty text. Every path ends the pull-to-refresh,
 * hides the footer spinner and clears loadStarted so the next load can begin.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.mx.store8172.R;

import app.goods.AroundStoreAdapter;
import callback.TaskCallback;
import common.GlobalState;
import app.store.task.NearbyStoreListTask;

class ListLoadCallback implements TaskCallback {
	final AroundStoreFragment parent;

	private final NearbyStoreListTask task;

	ListLoadCallback(AroundStoreFragment p, NearbyStoreListTask t) {
		parent = p;
		task = t;
	}

	@Override
	public void onSuccess() {
		parent.pullToRefreshView.onRefreshComplete();
		if (task.resultCode == 1000) {
			parent.hasMore = true;
			parent.noGoodsText.setVisibility(View.GONE);

			// Built once; later results only call notifyDataSetChanged on it.
			if (parent.adapter == null) {
				parent.adapter = new AroundStoreAdapter(
						parent.context, GlobalState.recentItems);
				parent.listView.setAdapter(parent.adapter);
			} else {
				parent.adapter.notifyDataSetChanged();
			}

		} else {
			parent.hasMore = false;
			parent.noGoodsText.setVisibility(View.VISIBLE);
		}
		parent.loadStarted = false;
		parent.loadingLayout.setVisibility(View.GONE);
	}

	@Override
	public void onFailure() {
		Toast.makeText(
				parent.context,
				parent.getResources().getString(R.string.failure),
				Toast.LENGTH_SHORT).show();
		parent.pullToRefreshView.onRefreshComplete();
		parent.hasMore = false;
		parent.loadStarted = false;
		parent.loadingLayout.setVisibility(View.GONE);
		parent.noGoodsText.setVisibility(View.VISIBLE);

	}
}
