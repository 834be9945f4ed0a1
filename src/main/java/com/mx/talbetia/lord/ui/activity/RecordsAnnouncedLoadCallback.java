/*
 * Applies an IrListTask result to IRecordsAnnouncedListActivity. It clears the loading flag, sets
 * hasData and switches between the empty view and the list. When code 1000 brings rows, it passes
 * them to applyResults and then either creates a new RecordsAdapter over the activity's items or,
 * on a refresh, hands those items to the existing adapter.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.Toast;

import callback.TaskCallback;
import app.store.task.IrListTask;
import com.mx.store8172.R;

class RecordsAnnouncedLoadCallback implements TaskCallback {
    final IRecordsAnnouncedListActivity activity;
    private final IrListTask response;
    private final boolean refresh;
    private final String direction;

    RecordsAnnouncedLoadCallback(IRecordsAnnouncedListActivity activity, IrListTask response, boolean refresh, String direction) {
        this.activity = activity;
        this.response = response;
        this.refresh = refresh;
        this.direction = direction;
    }

    @Override
    public void onSuccess() {
        // Cleared before anything else so another load can start whatever the outcome.
        this.activity.loading = false;
        if(this.response.resultCode == 1000) {
            if(this.response.results != null && this.response.results.size() != 0) {
                this.activity.hasData = true;
                this.activity.emptyView.setVisibility(View.GONE);
                this.activity.listView.setVisibility(View.VISIBLE);
                // applyResults runs first so that activity.items already holds the new rows when
                // the adapter reads it.
                this.activity.applyResults(this.response.results);
                // A load that is not a refresh always builds a new adapter; a refresh needs an
                // adapter left by an earlier load.
                if(!this.refresh) {
                    this.activity.adapter = this.activity.new RecordsAdapter(this.activity.items);
                    this.activity.listView.setAdapter(this.activity.adapter);
                } else {
                    this.activity.adapter.setItems(this.activity.items);
                    this.activity.adapter.refresh();
                }
            } else {
                // Code 1000 with no rows counts as empty for every direction, unlike the
                // other-code branch below.
                this.activity.hasData = false;
                this.activity.emptyView.setVisibility(View.VISIBLE);
                this.activity.listView.setVisibility(View.GONE);
            }
        } else {
            this.activity.hasData = false;
            // For a "DOWN" load with any other code the list stays visible and only hasData
            // becomes false.
            if(this.direction.equals("DOWN")) {
                this.activity.emptyView.setVisibility(View.GONE);
                this.activity.listView.setVisibility(View.VISIBLE);
            } else {
                this.activity.emptyView.setVisibility(View.VISIBLE);
                this.activity.listView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onFailure() {
        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
        this.activity.emptyView.setVisibility(View.VISIBLE);
        this.activity.listView.setVisibility(View.GONE);
        this.activity.hasData = false;
        this.activity.loading = false;
    }
}
