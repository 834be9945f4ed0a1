/*
 * Applies an EventListTask outcome to EventFragment. It stops the pull indicator, toggles the
 * footer text and paging flags, and binds or refreshes the adapter over GlobalState.orderItems.
 * Both outcomes end by clearing loadingMore, hiding the loading row and calling ErrorReporter with
 * the root view.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.Toast;

import app.goods.EventListAdapter;
import app.store.task.EventListTask;
import callback.TaskCallback;
import com.mx.store8172.R;
import common.GlobalState;

class EventRequestCallback implements TaskCallback {
    EventRequestCallback(EventFragment fragment1, EventListTask eventlisttask) {
        fragment = fragment1;
        task = eventlisttask;
    }

    public void onSuccess() {
        fragment.refreshView.onRefreshComplete();
        if(task.resultCode == 1000) {
            fragment.hasMore = true;
            fragment.emptyView.setVisibility(View.GONE);
            // The first success creates the adapter on the shared list. Later successes only
            // notify it and nudge the list 90 pixels over 500 ms.
            if(fragment.adapter == null) {
                fragment.adapter = new EventListAdapter(fragment.context, GlobalState.orderItems);
                fragment.listView.setAdapter(fragment.adapter);
            } else {
                fragment.adapter.notifyDataSetChanged();
                fragment.listView.smoothScrollBy(90, 500);
            }
        } else {
            // Any code other than 1000 counts as the end of the data. Paging stops and the footer
            // shows the text set in initViews.
            fragment.hasMore = false;
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
        fragment.loadingMore = false;
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.requestHelper.report(fragment.rootView, R.id.home_event_lay, GlobalState.orderItems, 1);
    }

    public void onFailure() {
        fragment.refreshView.onRefreshComplete();
        Toast.makeText(fragment.context, fragment.getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
        fragment.hasMore = false;
        fragment.loadingMore = false;
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.emptyView.setVisibility(View.VISIBLE);
        fragment.requestHelper.report(fragment.rootView, R.id.home_event_lay, GlobalState.orderItems, 1);
    }

    final EventFragment fragment;
    private final EventListTask task;
}
