/*
 * Does the same teardown as RecordsDismissListener, clearing the optional layout and dismissing
 * the gold popup, then opens IndianaRecordsListActivity. goldPopup must be non-null when this is
 * clicked.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

class RecordsOpenListener implements View.OnClickListener {
    private final LinearLayout layout;
    final HomeActivity activity;
    RecordsOpenListener(HomeActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout != null) {
            layout.removeAllViews();
        }
        activity.goldPopup.dismiss();
        Intent intent = new Intent(activity, IndianaRecordsListActivity.class);
        activity.startActivity(intent);
    }
}
