/*
 * Applies a GameListTask result to GameIntegralListActivity's paged list, web view and empty-state
 * views. Result code 1000 advances the page and re-enables paging. It then shows the list over
 * GlobalState.gameItems, creating the adapter on first use and notifying it afterwards. Code 1003
 * hides the list and loads the task's message8 as a URL in the web view, and any other code stops
 * further paging. Success and failure both end the pull-to-refresh and clear the loading flag, so
 * the next request can start.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.mx.store8172.R;
import app.store.task.GameListTask;
import callback.TaskCallback;
import common.GlobalState;

class IntegralListCallback implements TaskCallback {
	private final int page;
	final GameIntegralListActivity activity;
	private final GameListTask response;
	private final boolean resetPage;

	IntegralListCallback(GameIntegralListActivity gameIntegralListActivity,
			boolean reset, GameListTask task, int n) {
		activity = gameIntegralListActivity;
		resetPage = reset;
		response = task;
		page = n;
	}

	@Override
	public void onSuccess() {
		activity.refreshView.onRefreshComplete();
		// The reset happens before the success increment, so a refresh that returns 1000 leaves
		// page at 2.
		if (resetPage) {
			activity.page = 1;
		}
		if (response.resultCode == 1000) {
			activity.page++;
			activity.webView.setVisibility(View.GONE);
			if (GlobalState.gameItems.size() == 0) {
				activity.noDataView.setVisibility(View.VISIBLE);
				activity.refreshView.setVisibility(View.GONE);
			} else {
				activity.noDataView.setVisibility(View.GONE);
				activity.refreshView.setVisibility(View.VISIBLE);
			}
			activity.hasMore = true;
			activity.noGoodsView.setVisibility(View.GONE);
			if (activity.adapter == null) {
				activity.adapter = activity.new IntegralListAdapter(
						activity, GlobalState.gameItems);
				activity.listView.setAdapter(activity.adapter);
			} else {
				activity.adapter.notifyDataSetChanged();
			}
		} else if (response.resultCode == 1003) {
			activity.webView.setVisibility(View.VISIBLE);
			activity.noDataView.setVisibility(View.GONE);
			activity.refreshView.setVisibility(View.GONE);
			activity.url = response.message8;
			activity.loadWebUrl(activity.url);
		}else {
			activity.webView.setVisibility(View.GONE);
			// A miss past the first page keeps the already loaded list visible; only a first-page
			// miss shows the no-data view.
			if (page > 1) {
				activity.noDataView.setVisibility(View.GONE);
				activity.refreshView.setVisibility(View.VISIBLE);
			} else {
				activity.noDataView.setVisibility(View.VISIBLE);
				activity.refreshView.setVisibility(View.GONE);
			}
			activity.hasMore = false;
			activity.noGoodsView.setVisibility(View.VISIBLE);
		}
		activity.loading = false;
		activity.loadingLayout.setVisibility(View.GONE);
	}

	@Override
	public void onFailure() {
		activity.refreshView.onRefreshComplete();
		Toast.makeText(
				activity,
				activity.getResources()
						.getString(R.string.failure),
				Toast.LENGTH_SHORT).show();
		activity.hasMore = false;
		activity.loading = false;
		activity.loadingLayout.setVisibility(View.GONE);
		activity.noGoodsView.setVisibility(View.VISIBLE);
		activity.noDataView.setVisibility(View.VISIBLE);
		activity.refreshView.setVisibility(View.GONE);
		activity.webView.setVisibility(View.GONE);
	}
}
