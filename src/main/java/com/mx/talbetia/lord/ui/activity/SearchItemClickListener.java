/*
 * Runs a goods search for a tapped history entry: the entry fills the search box and is passed as
 * "wd" to CommonGoodsListActivity, with "from" set to 1.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 历史记录选项点击监听器。
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchItemClickListener(SearchActivity activity) {this.activity = activity;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes historyList directly, so the list view's items must follow that list's
        // order.
        activity.searchEdit.setText((CharSequence) activity.historyList.get(position));
        Intent intent = new Intent(activity, CommonGoodsListActivity.class);
        intent.putExtra("wd", (String) activity.historyList.get(position));
        intent.putExtra("from", 1);
        activity.startActivity(intent);
    }
}
