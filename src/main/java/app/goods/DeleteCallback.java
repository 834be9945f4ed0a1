/*
 * Applies a successful "UCD" delete to shared cart state. It removes the item from
 * GlobalState.extraItems, drops the item's check entries, and shifts the check entries of later
 * rows down one index so they stay keyed by position. On failure it shows the delete_failed toast.
 */
package app.goods;

import android.widget.CheckBox;
import android.widget.Toast;

import callback.TaskCallback;
import com.mx.store8172.R;
import common.GlobalState;

class DeleteCallback implements TaskCallback {
    final DeleteClickListener parent;
    private final int position;
    private final CheckBox checkBox;

    DeleteCallback(DeleteClickListener parent, int position, CheckBox checkBox) {
        this.parent = parent;
        this.position = position;
        this.checkBox = checkBox;
    }

    @Override
    public void onSuccess() {
        GlobalState.extraItems.remove(position);
        if (GlobalState.switchStates.containsKey(String.valueOf(checkBox.getTag()))) {
            GlobalState.switchStates.remove(String.valueOf(checkBox.getTag()));
        }
        if (GlobalState.settings.containsKey(String.valueOf(position))) {
            GlobalState.settings.remove(String.valueOf(position));
        }
        // After the removal, size equals the old last index, so the loop visits every later key.
        // Deleting position 1 of four items moves keys "2" and "3" to "1" and "2", and each moved
        // settings entry gets its new index as its value.
        for (int i = position + 1; i <= GlobalState.extraItems.size(); i++) {
            if (GlobalState.settings.remove(String.valueOf(i)) != null) {
                GlobalState.settings.put(String.valueOf(i - 1), String.valueOf(i - 1));
            }
            if (GlobalState.switchStates.containsKey(String.valueOf(i))) {
                GlobalState.switchStates.put(String.valueOf(i - 1), GlobalState.switchStates.remove(String.valueOf(i)));
            }
        }
        parent.adapter.notifyDataSetChanged();
        parent.adapter.handler.sendEmptyMessage(0);
    }

    @Override
    public void onFailure() {
        Toast.makeText(parent.adapter.context, parent.adapter.context.getResources().getString(R.string.delete_failed), Toast.LENGTH_SHORT).show();
    }
}
