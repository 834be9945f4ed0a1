/*
 * Closes HomeActivity's gold popup, first removing all child views from the given layout. A null
 * layout skips only that clearing step.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

class RecordsDismissListener implements View.OnClickListener {
    private final LinearLayout layout;
    final HomeActivity activity;
    RecordsDismissListener(HomeActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout != null) {
            layout.removeAllViews();
        }
        activity.goldPopup.dismiss();
    }
}
