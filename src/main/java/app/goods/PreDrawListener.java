/*
 * Reads the delete icon's measured width once, just before drawing, and unregisters itself. It
 * stores the width and the rounded swipe distance in the adapter and returns true so drawing goes
 * ahead.
 */
package app.goods;

import android.view.ViewTreeObserver;

class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final CollectionAdapter adapter;

    PreDrawListener(CollectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onPreDraw() {
        adapter.deletePicView.getViewTreeObserver().removeOnPreDrawListener(this); //毁灭预绘制监听器
        adapter.measuredWidth = adapter.deletePicView.getMeasuredWidth(); //动态取宽度
        adapter.swipeWidth = (int) (adapter.measuredWidth + 0.5f);
        return true;
    }

}
