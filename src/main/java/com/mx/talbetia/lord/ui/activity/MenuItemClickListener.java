/*
 * Handles taps in the side-menu category list. It shows the main content first. If the tapped
 * category has children, it opens TypeActivity with the position; otherwise it opens
 * CommonGoodsListActivity with the category's name and id. Categories are read from
 * GlobalState.historyItems by list position.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import common.GlobalState;

import java.util.ArrayList;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final MenuListCallback parent;
    MenuItemClickListener(MenuListCallback menuListCallback) {
        this.parent = menuListCallback;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // parent.parent.activity walks from MenuListCallback to MenuOpenedListener to
        // HomeActivity.
        parent.parent.activity.showContent();
        // The position indexes historyItems directly, so the list must show those items in the
        // same order. A missing "children" entry throws here.
        if (((ArrayList) GlobalState.historyItems.get(position)
                .get("children")).size() != 0) {
            Intent intent = new Intent(parent.parent.activity, TypeActivity.class);
            intent.putExtra("position", position);
            parent.parent.activity.startActivity(intent);
        } else {
            Intent intent = new Intent(parent.parent.activity, CommonGoodsListActivity.class);
            intent.putExtra("name", GlobalState.historyItems.get(position).get("name")
                    .toString());
            intent.putExtra("from", 0);
            intent.putExtra("cid", GlobalState.historyItems.get(position).get("id")
                    .toString());
            parent.parent.activity.startActivity(intent);
        }

    }
}
