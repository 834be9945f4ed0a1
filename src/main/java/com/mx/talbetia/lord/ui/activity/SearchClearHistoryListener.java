/*
 * Clears the saved search history by emptying the "search" preference, dropping the shared name
 * list and hiding the history list and its footer.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

import common.GlobalState;
import com.mx.talbetia.lord.common.util.AppPrefs;

/**
 * 清空历史按钮点击监听器。
 */
class SearchClearHistoryListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchClearHistoryListener(SearchActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        // commit writes synchronously, so the preference is already empty when the views are
        // hidden.
        AppPrefs.getInstance().getEditor().putString("search", "").commit();
        GlobalState.nameList = null;
        activity.footerView.setVisibility(View.GONE);
        activity.historyListView.setVisibility(View.GONE);
    }
}
