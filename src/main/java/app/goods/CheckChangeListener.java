/*
 * Records a cart row's checkbox state when it is tapped. switchStates gets true or false under the
 * checkbox tag, and settings gains or loses an entry under the row position. The adapter's handler
 * then gets message 0.
 */
package app.goods;

import android.view.View;
import android.widget.CheckBox;

import common.GlobalState;

class CheckChangeListener implements View.OnClickListener {
    final CartAdapter adapter;
    private final CheckBox checkBox;
    private final int position;

    CheckChangeListener(CartAdapter adapter, CheckBox checkBox, int position) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (((CheckBox) v).isChecked()) {
            GlobalState.switchStates.put(String.valueOf(checkBox.getTag()), true);
            // In settings the value is the tag, which getView sets to the same position as the
            // key.
            GlobalState.settings.put(String.valueOf(position), String.valueOf(checkBox.getTag()));
        } else {
            GlobalState.switchStates.put(String.valueOf(checkBox.getTag()), false);
            GlobalState.settings.remove(String.valueOf(position));
        }
        adapter.handler.sendEmptyMessage(0);
    }
}
