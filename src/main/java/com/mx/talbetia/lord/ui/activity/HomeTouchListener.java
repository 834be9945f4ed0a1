/*
 * Drags HomeActivity's pullDoorView up with the finger, then decides on release whether it opens
 * or snaps back. Down records touchStartY. Move turns an upward drag (negative dragDistance) into
 * a scroll of the view. Up either hides the view, if the drag passed a quarter of screenHeight,
 * and loads pay-way data when a token exists, or else starts a scroll back to zero. The touch
 * positions live in fields on the activity and are shared across the events of one gesture.
 */
package com.mx.talbetia.lord.ui.activity;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import common.GlobalState;

class HomeTouchListener implements View.OnTouchListener {
    private final Scroller scroller;
    final HomeActivity activity;
    HomeTouchListener(HomeActivity activity, Scroller scroller) {
        this.activity = activity;
        this.scroller = scroller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // DOWN returns early and is not forwarded to pullDoorView.
            case MotionEvent.ACTION_DOWN:
                // Returning true keeps the later move and up events of this gesture coming to this
                // listener.
                activity.touchStartY = (int) event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                activity.touchY = (int) event.getY();
                // Example: start at y=800 and finger at y=500 give dragDistance -300, so the view
                // scrolls to 300 and follows the finger up. A downward drag gives a positive value
                // and leaves the view where it is.
                activity.dragDistance = activity.touchY - activity.touchStartY;
                if (activity.dragDistance < 0) {
                    activity.pullDoorView.scrollTo(0, -activity.dragDistance);
                }
                break;
            case MotionEvent.ACTION_UP:
                activity.touchY = (int) event.getY();
                activity.dragDistance = activity.touchY - activity.touchStartY;
                if (activity.dragDistance < 0) {
                    // Integer division sets the threshold. Example: on a 1920-pixel screen the
                    // threshold is 480, so releasing after an upward drag of 500 hides the view,
                    // while a drag of 400 snaps it back.
                    if (Math.abs(activity.dragDistance) > activity.screenHeight / 4) {
                        scroller.startScroll(0, activity.pullDoorView.getScrollY(), 0,
                                activity.screenHeight, 450);
                        activity.pullDoorView.setVisibility(View.GONE);
                        if (GlobalState.selectedItem != null
                                && GlobalState.selectedItem.get("token") != null
                                && GlobalState.selectedItem.get("token").length() != 0) {
                            // Pay-way data is requested only when the selected item holds a
                            // non-empty token. Otherwise the view is just hidden.
                            activity.getPayWayData(activity.pullDoorView);
                        }
                    } else {
                        // Scrolls by minus the current offset over 2000 ms, so the scroller ends
                        // at a scroll position of zero.
                        scroller.startScroll(0, activity.pullDoorView.getScrollY(), 0,
                                -activity.pullDoorView.getScrollY(), 2000);
                        // Applies the scroller's current position to the view, then asks for a
                        // redraw; postInvalidate may be called from any thread.
                        activity.pullDoorView.scrollTo(scroller.getCurrX(),
                                scroller.getCurrY());
                        activity.pullDoorView.postInvalidate();
                    }
                }
                // This is the last case, so control leaves the switch here and reaches the
                // forwarding below.
                Log.i("onTouchEvent", "ACTION_UP");
        }
        // Every action except down, including move and up, is also handed to pullDoorView, and its
        // return value becomes this listener's result.
        return activity.pullDoorView.onTouchEvent(event);
    }
}
