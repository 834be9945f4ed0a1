/*
 * Fills the side-menu ListView once the category-list task finishes. Both success and failure
 * clear drawerOpen, which MenuOpenedListener sets while a request is in flight. On success, if
 * categories are present, a TypeListAdapter over GlobalState.historyItems is attached, together
 * with MenuItemClickListener.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.ListView;

import app.goods.TypeListAdapter;
import callback.TaskCallback;
import com.mx.store8172.R;
import common.GlobalState;

class MenuListCallback implements TaskCallback {
    final MenuOpenedListener parent;
    MenuListCallback(MenuOpenedListener menuOpenedListener) {
        this.parent = menuOpenedListener;
    }

    @Override
    public void onSuccess() {
        parent.activity.drawerOpen = false;
        // If historyItems is still null, nothing is shown, and the next menu open sends the
        // request again.
        if (GlobalState.historyItems != null) {
            TypeListAdapter adapter = new TypeListAdapter(GlobalState.historyItems, 0);
            parent.activity.listView = (ListView) parent.activity.menuFragment.rootView
                    .findViewById(R.id.left_menu);
            parent.activity.listView.setAdapter(adapter);
            parent.activity.listView.setOnItemClickListener(new MenuItemClickListener(this));
        }
    }

    @Override
    public void onFailure() {
        parent.activity.drawerOpen = false;
    }
}
