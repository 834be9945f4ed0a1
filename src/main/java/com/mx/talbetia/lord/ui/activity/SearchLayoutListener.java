/*
 * On each global layout pass, computes how much taller the root view is than the search layout,
 * the gap an open soft keyboard adds.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.ViewTreeObserver;

/**
 * 键盘开启监听。
 */
class SearchLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SearchActivity activity;

    SearchLayoutListener(SearchActivity activity) {this.activity = activity;}

    @Override
    public void onGlobalLayout() {
        int heightDiff = activity.searchLayout.getRootView().getHeight() - activity.searchLayout.getHeight();
    }
}
