/*
 * Finishes a typed quantity change. On success the confirmed text becomes the row's count, the
 * list redraws and the adapter's handler gets message 0. On failure a toast is posted to the UI
 * thread.
 */
package app.goods;

import callback.TaskCallback;
import common.GlobalState;

class UpdateCallback implements TaskCallback {
    final NumberDialogListener parent;
    private final int position;
    private final String text;

    UpdateCallback(NumberDialogListener parent, int position, String text) {
        this.parent = parent;
        this.position = position;
        this.text = text;
    }

    @Override
    public void onSuccess() {
        parent.adapter.items.get(position).put("count", text);
        parent.adapter.notifyDataSetChanged();
        parent.adapter.handler.sendEmptyMessage(0);
    }

    @Override
    public void onFailure() {
        GlobalState.currentActivity.runOnUiThread(new AddFailureToastRunnable(this));
    }
}
