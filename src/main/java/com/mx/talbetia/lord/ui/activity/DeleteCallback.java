/*
 * Reacts to the outcome of a delete task by reaching the Activity through the held
 * AddressRefreshCallback's activity field: success shows the delete_success toast and closes that
 * Activity, while failure shows the delete_failed toast and leaves it open.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import callback.TaskCallback;
import com.mx.store8172.R;

class DeleteCallback implements TaskCallback {
    final AddressRefreshCallback activity;

    DeleteCallback(AddressRefreshCallback activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        Toast.makeText(this.activity.activity, this.activity.activity.getResources().getString(R.string.delete_success), Toast.LENGTH_SHORT).show();
        this.activity.activity.finish();
    }

    @Override
    public void onFailure() {
        Toast.makeText(this.activity.activity, this.activity.activity.getResources().getString(R.string.delete_failed), Toast.LENGTH_SHORT).show();
    }
}
