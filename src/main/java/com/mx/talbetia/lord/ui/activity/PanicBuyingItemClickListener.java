/*
 * Click listener tied to one list position; onClick returns without any action for every position
 * value, so a click on any row has no effect.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

/**抢购商品点击监听器*/
class PanicBuyingItemClickListener implements View.OnClickListener {
    final PanicBuyingActivtiyOne.PanicBuyingListAdapter adapter;
    private final int position;

    PanicBuyingItemClickListener(PanicBuyingActivtiyOne.PanicBuyingListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (this.position) {
            default:
                return;
        }
    }
}
