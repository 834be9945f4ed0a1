/*
 * Applies the result of an IrListTask to IndianaRecordsListActivity's shared fields and views.
 * onSuccess always ends the pull-to-refresh, clears isLoading and hides the footer, whatever the
 * result code. The rows are read from GlobalState.pendingItems3 rather than from the task, so that
 * list must already hold the data by the time this runs. Both callbacks leave isLoaded set, and
 * IndianaScrollListener reads it to decide whether another page may be fetched.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.Toast;

import app.goods.IndianaGoodsAdapter;
import app.store.task.IrListTask;
import callback.TaskCallback;
import common.GlobalState;
import com.mx.store8172.R;

class IndianaLoadCallback implements TaskCallback {
    final IndianaRecordsListActivity activity;
    private final IrListTask response;
    private final String direction;

    IndianaLoadCallback(IndianaRecordsListActivity activity, IrListTask response, String direction) {
        this.activity = activity;
        this.response = response;
        this.direction = direction;
    }

    @Override
    public void onSuccess() {
        // Done first so a new refresh or page load can start whatever the result turns out to be.
        this.activity.refreshView.onRefreshComplete();
        this.activity.isLoading = false;
        if(this.response.resultCode == 1000) {
            // Emptiness is judged by the shared GlobalState.pendingItems3 list, not by the size of
            // this task's own results.
            if(GlobalState.pendingItems3.size() == 0) {
                this.activity.emptyView.setVisibility(View.VISIBLE);
                this.activity.refreshView.setVisibility(View.GONE);
            } else {
                this.activity.emptyView.setVisibility(View.GONE);
                this.activity.refreshView.setVisibility(View.VISIBLE);
            }

            this.activity.isLoaded = true;
            this.activity.errorView.setVisibility(View.GONE);
            // The adapter is built once around the shared list; later loads only call
            // notifyDataSetChanged, which works only if the task changes that same list object.
            if(this.activity.adapter == null) {
                this.activity.adapter = new IndianaGoodsAdapter(this.activity, GlobalState.pendingItems3, this.activity.handler);
                this.activity.listView.setAdapter(this.activity.adapter);
            } else {
                this.activity.adapter.notifyDataSetChanged();
            }
        } else {
            // For a next-page load ("DOWN") a result code other than 1000 keeps the rows already
            // shown; for any other load the empty view replaces the list.
            if(this.direction.equals("DOWN")) {
                this.activity.emptyView.setVisibility(View.GONE);
                this.activity.refreshView.setVisibility(View.VISIBLE);
            } else {
                this.activity.emptyView.setVisibility(View.VISIBLE);
                this.activity.refreshView.setVisibility(View.GONE);
            }

            this.activity.isLoaded = false;
            this.activity.errorView.setVisibility(View.VISIBLE);
        }

        this.activity.footerView.setVisibility(View.GONE);
    }

    @Override
    public void onFailure() {
        // Failure always ends in the empty and error state, whatever the direction, and clears
        // isLoaded so scrolling will not request another page until a later load succeeds.
        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
        this.activity.refreshView.onRefreshComplete();
        this.activity.emptyView.setVisibility(View.VISIBLE);
        this.activity.refreshView.setVisibility(View.GONE);
        this.activity.footerView.setVisibility(View.GONE);
        this.activity.errorView.setVisibility(View.VISIBLE);
        this.activity.isLoaded = false;
        this.activity.isLoading = false;
    }
}
