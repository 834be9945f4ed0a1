package com.mx.talbetia.lord.ui.activity;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import common.GlobalState;

/**
 * Drives the pull-up door view. tabIndex holds the start Y, pendingCount the current Y and
 * screenWidth the drag distance.
 */
class HomeTouchListener implements View.OnTouchListener {
    private final Scroller scroller;
    final HomeActivity activity;
    HomeTouchListener(HomeActivity activity, Scroller scroller) {
        this.activity = activity;
        this.scroller = scroller;
    }

    @Override
    public boolean onTouch(View paramView, MotionEvent event) {
        switch (event.getAction()) {
            // Action codes are the MotionEvent constants 0 DOWN, 2 MOVE and 1 UP. DOWN returns
            // early and is not forwarded to pullDoorView.
            case 0:
                activity.tabIndex = (int) event.getY();
                return true;
            case 2:
                activity.pendingCount = (int) event.getY();
                activity.screenWidth = activity.pendingCount - activity.tabIndex;
                // Only upward drags (a negative distance) move the view.
                if (activity.screenWidth < 0) {
                    activity.pullDoorView.scrollTo(0, -activity.screenWidth);
                }
                break;
            case 1:
                activity.pendingCount = (int) event.getY();
                activity.screenWidth = activity.pendingCount - activity.tabIndex;
                if (activity.screenWidth < 0) {
                    // The view is dismissed only after a drag of more than a quarter of
                    // screenHeight; for example, a 1920 px screen needs more than 480 px upward.
                    if (Math.abs(activity.screenWidth) > activity.screenHeight / 4) {
                        scroller.startScroll(0, activity.pullDoorView.getScrollY(), 0,
                                activity.screenHeight, 450);
                        activity.pullDoorView.setVisibility(View.GONE);
                        // Pay-way data is requested only when selectedItem has a non-empty token.
                        if (GlobalState.selectedItem != null
                                && GlobalState.selectedItem.get("token") != null
                                && GlobalState.selectedItem.get("token").length() != 0) {
                            activity.getPayWayData(activity.pullDoorView);
                        }
                    } else {
                        // A shorter drag scrolls back to 0 over 2000 ms.
                        scroller.startScroll(0, activity.pullDoorView.getScrollY(), 0,
                                -activity.pullDoorView.getScrollY(), 2000);
                        activity.pullDoorView.scrollTo(scroller.getCurrX(),
                                scroller.getCurrY());
                        activity.pullDoorView.postInvalidate();
                    }
                }
                Log.i("onTouchEvent", "ACTION_UP");
        }
        return activity.pullDoorView.onTouchEvent(event);
    }
}
