/*
 * Click listener with an empty handler, so taps on an order row have no effect.
 */
package app.goods;

import android.view.View;

class ListItemClickListener implements View.OnClickListener {

    final OrderCheckAdapter adapter;

    ListItemClickListener(OrderCheckAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}
