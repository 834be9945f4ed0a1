/*
 * Applies a GameRankingListTask result to GameRankingListActivity's paged list and empty-state
 * views. Result code 1000 advances the page and re-enables paging. It then shows the list over
 * GlobalState.gameRankingItems, creating the adapter the first time and notifying it afterwards.
 * Any other code disables further paging and shows the no-goods view, and failure adds a toast and
 * the empty state. Every path stops the pull-to-refresh and clears loading, so the scroll and
 * refresh listeners may request again.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.mx.store8172.R;
import app.store.task.GameRankingListTask;
import callback.TaskCallback;
import common.GlobalState;

class RankingListCallback implements TaskCallback {
	private final int page;
	final GameRankingListActivity activity;
	private final GameRankingListTask response;
	private final boolean resetPage;

	RankingListCallback(GameRankingListActivity gameRankingListActivity,
			boolean reset, GameRankingListTask task, int n) {
		activity = gameRankingListActivity;
		resetPage = reset;
		response = task;
		page = n;
	}

	@Override
	public void onSuccess() {
		activity.refreshView.onRefreshComplete();
		// The reset happens before the increment, so a successful refresh leaves page at 2, ready
		// for the next scroll load.
		if (resetPage) {
			activity.page = 1;
		}
		if (response.resultCode == 1000) {
			activity.page++;
			if (GlobalState.gameRankingItems.size() == 0) {
				activity.noDataView.setVisibility(View.VISIBLE);
				activity.refreshView.setVisibility(View.GONE);
			} else {
				activity.noDataView.setVisibility(View.GONE);
				activity.refreshView.setVisibility(View.VISIBLE);
			}
			activity.hasMore = true;
			activity.noGoodsView.setVisibility(View.GONE);

			if (activity.adapter == null) {
				activity.adapter = activity.new RankingListAdapter(
						activity, GlobalState.gameRankingItems);
				activity.listView.setAdapter(activity.adapter);
			} else {
				activity.adapter.notifyDataSetChanged();
			}
		} else {
			// A miss on a later page keeps the existing list visible instead of showing the
			// no-data view.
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
		activity.refreshView.onRefreshComplete(); // 停止更新
		Toast.makeText(activity,
				activity.getResources().getString(R.string.failure), Toast.LENGTH_SHORT)
				.show();
		activity.hasMore = false;
		activity.loading = false; // 关闭加载.
		activity.loadingLayout.setVisibility(View.GONE);
		activity.noGoodsView.setVisibility(View.VISIBLE);
		activity.noDataView.setVisibility(View.VISIBLE);
		activity.refreshView.setVisibility(View.GONE);
	}
}
