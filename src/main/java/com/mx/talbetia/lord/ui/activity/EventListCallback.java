/*
 * Handles an EventListTask result for EventListActivity. It always ends the refresh animation and
 * sets hasMore from the outcome. It then clears isLoading and hides the loading footer, so the
 * refresh and scroll listeners can start another request.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.mx.store8172.R;

import app.goods.EventListAdapter;
import app.store.task.EventListTask;
import callback.TaskCallback;
import common.GlobalState;

class EventListCallback implements TaskCallback {
    final EventListActivity owner;
    private final EventListTask response;

    EventListCallback(EventListActivity eventListActivity, EventListTask eventListTask) {
        this.owner = eventListActivity;
        this.response = eventListTask;
    }

    @Override
    public void onSuccess() {
        this.owner.refreshView.onRefreshComplete();
        // Code 1000 re-enables paging and hides the empty-list text; any other code stops paging
        // and shows it.
        if (this.response.resultCode == 1000) {
            this.owner.hasMore = true;
            this.owner.noGoodsText.setVisibility(View.GONE);
            // The adapter is built once over GlobalState.orderItems, the same list
            // EventListScrollListener takes the last id from.
            if (this.owner.eventAdapter == null) {
                this.owner.eventAdapter = new EventListAdapter(this.owner, GlobalState.orderItems);
                this.owner.eventList.setAdapter(this.owner.eventAdapter);
            } else {
                this.owner.eventAdapter.notifyDataSetChanged();
            }
        } else {
            this.owner.hasMore = false;
            this.owner.noGoodsText.setVisibility(View.VISIBLE);
        }
        this.owner.isLoading = false;
        this.owner.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure() {
        this.owner.refreshView.onRefreshComplete();
        Toast.makeText(this.owner, this.owner.getResources().getString(R.string.failure),
                Toast.LENGTH_SHORT).show();
        // Paging stays off after a failure; until a later success sets hasMore again, the scroll
        // listener requests no further pages.
        this.owner.hasMore = false;
        this.owner.isLoading = false;
        this.owner.loadingLayout.setVisibility(View.GONE);
    }
}
