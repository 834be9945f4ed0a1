/*
 * Processes a page of the order list request for MyOrderActivity, whose rows live in
 * GlobalState.pendingItems. It clears the isLoading flag set by OrderLoadMoreListener, then
 * attaches or refreshes the adapter, stops paging when there is no further page, shows empty-state
 * views and hides the footer loading view.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.Toast;

import app.goods.OrderAdapter;
import app.order.task.AddressListTask;
import callback.TaskCallback;
import com.mx.talbetia.lord.common.util.ErrorReporter;
import com.mx.store8172.R;

import common.GlobalState;

class OrderListCallback implements TaskCallback {
	final MyOrderActivity	activity;
	private final AddressListTask	result;

	OrderListCallback(MyOrderActivity activity,
			AddressListTask result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public void onSuccess() {

		// Reset first, whatever the result code, so the next scroll to the bottom may start
		// another request.
		activity.isLoading = false;

		if (result.resultCode == 1000) {// 请求成功
			// The first successful page creates the adapter over the shared list; later pages only
			// notify it, because it reads that same list.
			if (activity.orderAdapter == null) {
				activity.orderAdapter = new OrderAdapter(activity,
						GlobalState.pendingItems);
				activity.orderListView
						.setAdapter(activity.orderAdapter);
			} else {
				activity.orderAdapter.notifyDataSetChanged();
			}
		} else if (result.resultCode == 1001) {// 没有下一页
			// Code 1001 marks the last page; clearing canLoadMore stops the scroll listener from
			// requesting more.
			activity.canLoadMore = false;
			activity.noGoodsText
					.setVisibility(View.VISIBLE);
		}

		// 当数据解析为空的时候，没有订单视图显示
		if (GlobalState.pendingItems == null || GlobalState.pendingItems.size() == 0) {
			activity.noOrderButton.setVisibility(View.VISIBLE);
		}

		activity.loadingLayout.setVisibility(View.GONE);
	}

	@Override
	public void onFailure() {
		// A failed request also turns paging off, so later scrolls to the bottom send no new
		// request.
		activity.canLoadMore = false;
		activity.isLoading = false;
		activity.noGoodsText.setVisibility(View.VISIBLE);

		activity.loadingLayout.setVisibility(View.GONE);

		// 请求失败后做异常上报
		ErrorReporter errorReporter = new ErrorReporter();
		errorReporter.report(null,
				R.id.my_order_layout,
				GlobalState.pendingItems,
				1);

		Toast.makeText(activity,
				activity.getResources().getString(R.string.failure), Toast.LENGTH_SHORT)
				.show();
	}
}
