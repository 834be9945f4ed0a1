/*
 * Finishes a "-" quantity request started by ReduceClickListener. Success lowers the row's count
 * by one and re-enables the button. Failure passes the button to ReduceFailureRunnable on the UI
 * thread.
 */
package app.goods;

import android.view.View;

import callback.TaskCallback;
import common.GlobalState;

class ReduceCallback implements TaskCallback {
    final ReduceClickListener parent;
    private final int position;
    private final View view;

    ReduceCallback(ReduceClickListener parent, int position, View view) {
        this.parent = parent;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onSuccess() {
        // The string count is parsed, lowered and written back, so "3" becomes "2".
        String count = String.valueOf(Integer.valueOf(parent.adapter.items.get(position).get("count")) - 1);
        parent.adapter.items.get(position).put("count", count);
        parent.adapter.notifyDataSetChanged();
        view.setClickable(true);
        parent.adapter.handler.sendEmptyMessage(0);
    }

    @Override
    public void onFailure() {
        GlobalState.currentActivity.runOnUiThread(new ReduceFailureRunnable(this, view));
    }
}
