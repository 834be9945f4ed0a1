/*
 * After a task succeeds, copies the "url", "phone" and "address" entries of
 * GlobalState.currentItem into AppPrefs, committing each write on its own. On failure it only
 * shows the failure toast.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import callback.TaskCallback;
import com.mx.talbetia.lord.common.util.AppPrefs;
import com.mx.store8172.R;
import common.GlobalState;

class HomeConfigCallback implements TaskCallback {
    final HomeActivity activity;
    HomeConfigCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // A missing url is stored as an empty string. A missing phone or address is passed to
        // putString unchanged, as null.
        if (GlobalState.currentItem.get("url") == null) {
            AppPrefs.getInstance().getEditor().putString("url", "").commit();
        } else {
            AppPrefs.getInstance().getEditor().putString("url", GlobalState.currentItem.get("url")).commit();
        }
        AppPrefs.getInstance().getEditor()
                .putString("phone", GlobalState.currentItem.get("phone")).commit();
        AppPrefs.getInstance().getEditor()
                .putString("address", GlobalState.currentItem.get("address"))
                .commit();
    }

    @Override
    public void onFailure() {
        Toast.makeText(activity, activity.getResources().getString(R.string.failure),
                Toast.LENGTH_SHORT).show();
    }
}
