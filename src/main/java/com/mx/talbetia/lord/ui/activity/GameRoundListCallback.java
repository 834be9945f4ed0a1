/*
 * Applies the result of one page load of the game round list to its activity. It resets the
 * loading and refresh state, advances the page counter on success and chooses between the list and
 * the empty-data views. It creates the list adapter on first data and only notifies it afterwards.
 * Pages are kept in the shared list GlobalState.pendingItems6.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.Toast;

import app.store.task.GameRoundListTask;
import callback.TaskCallback;
import common.GlobalState;
import com.mx.store8172.R;

class GameRoundListCallback implements TaskCallback {
	final GameRoundListActivity activity;
	/**
	 * True when this load was a pull-to-refresh; this makes onSuccess restart page counting at 1.
	 */
	private final boolean refresh;
	private final GameRoundListTask response;
	/**
	 * The page number this load asked for; on a non-success result it decides whether earlier data
	 * is still shown.
	 */
	private final int page;

	GameRoundListCallback(GameRoundListActivity activity, boolean refresh,
			GameRoundListTask response, int page) {
		this.activity = activity;
		this.refresh = refresh;
		this.response = response;
		this.page = page;
	}

	@Override
	public void onSuccess() {
		activity.refreshView.onRefreshComplete();
		activity.loading = false;
		// Because the reset comes before the increment, a refresh with result 1000 leaves the
		// activity's page at 2, ready for the next load.
		if (refresh) {
			activity.page = 1;
		}
		if (response.resultCode == 1000) {
			activity.page++;
			if (GlobalState.pendingItems6.size() == 0) {
				activity.noDataView.setVisibility(View.VISIBLE);
				activity.refreshView.setVisibility(View.GONE);
			} else {
				activity.noDataView.setVisibility(View.GONE);
				activity.refreshView.setVisibility(View.VISIBLE);
			}
			activity.hasMore = true;
			activity.noGoodsView.setVisibility(View.GONE);
			// The adapter wraps the shared list itself, so later pages appended to it appear after
			// notifyDataSetChanged without a new adapter.
			if (activity.adapter == null) {
				activity.adapter = activity.new RoundListAdapter(activity,
						GlobalState.pendingItems6);
				activity.listView.setAdapter(activity.adapter);
			} else {
				activity.adapter.notifyDataSetChanged();
			}
		} else {
			// A non-1000 result on page 3 keeps the already loaded rows visible and only stops
			// paging, while on page 1 the empty view replaces the list.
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
		activity.loadingLayout.setVisibility(View.GONE);
	}

	@Override
	public void onFailure() {
		// A failed request always shows the empty state and stops paging, even if earlier pages
		// were loaded.
		Toast.makeText(
				this.activity,
				this.activity.getResources().getString(R.string.failure),
				Toast.LENGTH_SHORT).show();
		activity.refreshView.onRefreshComplete();
		activity.noDataView.setVisibility(View.VISIBLE);
		activity.refreshView.setVisibility(View.GONE);
		activity.loadingLayout.setVisibility(View.GONE);
		activity.noGoodsView.setVisibility(View.VISIBLE);
		activity.hasMore = false;
		activity.loading = false;
	}
}
