/*
 * Applies the result of a discount list load to HomeDiscountFragment. It clears the loading flag,
 * sets whether more pages may be fetched, shows or hides the empty text, and binds or refreshes
 * the two-column adapter over GlobalState.menuItems. Every path ends the pull-to-refresh and hides
 * the footer spinner.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.mx.store8172.R;

import app.goods.TwoColumnGoodsAdapter;
import callback.TaskCallback;
import common.GlobalState;
import app.store.task.OldGoodsListTask;

class DiscountLoadCallback implements TaskCallback {
	final HomeDiscountFragment parent;

	private final OldGoodsListTask task;

	DiscountLoadCallback(HomeDiscountFragment p, OldGoodsListTask t) {
		parent = p;
		task = t;
	}

	@Override
	public void onSuccess() {
		parent.discountLoading = false;
		if (task.resultCode == 1000) {
			parent.discountHasMore = true;
			parent.emptyText.setVisibility(View.GONE);
			// The adapter is built once per view, because onCreateView nulls it. Later results
			// only call notifyDataSetChanged on it.
			if (parent.discountAdapter == null) {
				parent.discountAdapter = new TwoColumnGoodsAdapter(
						parent.context, GlobalState.menuItems);
				parent.discountListView.setAdapter(parent.discountAdapter);
			} else {
				parent.discountAdapter.notifyDataSetChanged();
			}

		} else {
			parent.discountHasMore = false;
			parent.emptyText.setVisibility(View.VISIBLE);
		}
		parent.discountRefreshView.onRefreshComplete();
		parent.loadingLayout.setVisibility(View.GONE);
	}

	@Override
	public void onFailure() {
		Toast.makeText(
				parent.context,
				parent.getResources().getString(R.string.failure),
				Toast.LENGTH_SHORT).show();
		parent.discountRefreshView.onRefreshComplete();
		parent.loadingLayout.setVisibility(View.GONE);
		parent.emptyText.setVisibility(View.VISIBLE);
		parent.discountLoading = false;
	}
}
