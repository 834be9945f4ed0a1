/*
 * Applies the result of an integral list load. It clears integralLoading, sets integralHasMore
 * from whether the code is 1000, shows or hides the shared empty text, and binds or refreshes a
 * GoodsAdapter over GlobalState.cartItems. Every path ends the integral pull-to-refresh and hides
 * the shared footer spinner.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.mx.store8172.R;

import app.goods.GoodsAdapter;
import callback.TaskCallback;
import common.GlobalState;
import app.store.task.IntegralGoodsListTask;

class IntegralLoadCallback implements TaskCallback {
	final HomeDiscountFragment parent;

	private final IntegralGoodsListTask task;

	IntegralLoadCallback(HomeDiscountFragment p, IntegralGoodsListTask t) {
		parent = p;
		task = t;
	}

	@Override
	public void onSuccess() {
		parent.integralLoading = false;
		if (task.resultCode == 1000) {
			parent.integralHasMore = true;
			parent.emptyText.setVisibility(View.GONE);
			// Built once per view, because onCreateView nulls it. Later results only call
			// notifyDataSetChanged on it.
			if (parent.integralAdapter == null) {
				parent.integralAdapter = new GoodsAdapter(
						parent.context, GlobalState.cartItems, "5");
				parent.integralListView.setAdapter(parent.integralAdapter);
			} else {
				parent.integralAdapter.notifyDataSetChanged();
			}

		} else {
			parent.integralHasMore = false;
			parent.emptyText.setVisibility(View.VISIBLE);
		}
		parent.integralRefreshView.onRefreshComplete();
		parent.loadingLayout.setVisibility(View.GONE);
	}

	@Override
	public void onFailure() {
		Toast.makeText(
				parent.context,
				parent.getResources().getString(R.string.failure),
				Toast.LENGTH_SHORT).show();
		parent.integralRefreshView.onRefreshComplete();
		parent.loadingLayout.setVisibility(View.GONE);
		parent.emptyText.setVisibility(View.VISIBLE);
		parent.integralLoading = false;
	}
}
