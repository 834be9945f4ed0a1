/*
 * Forwards every touch it receives to IRecordsAnnouncedListActivity's listView and returns that
 * view's result, so the event counts as handled only when the list handles it.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class RecordsAnnouncedTouchListener implements View.OnTouchListener {
    final IRecordsAnnouncedListActivity activity;

    RecordsAnnouncedTouchListener(IRecordsAnnouncedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return this.activity.listView.dispatchTouchEvent(event);
    }
}
