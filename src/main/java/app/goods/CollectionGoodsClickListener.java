/*
 * Handles a tap on a favourites row by shrinking it slightly and starting GoodsDetailActivity with
 * that row's ids.
 */
package app.goods;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.mx.talbetia.lord.ui.activity.GoodsDetailActivity;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;

/**
 * Opens the detail screen for the item at position in adapter.items. The detail id is taken from
 * the item's "gid".
 */
class CollectionGoodsClickListener implements View.OnClickListener {
    final CollectionAdapter adapter;
    private final RelativeLayout layout;
    private final int position;

    CollectionGoodsClickListener(CollectionAdapter adapter, RelativeLayout layout, int position) {
        this.adapter = adapter;
        this.layout = layout;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A smaller shrink than the cart's 0.92, played before the intent is built.
        PhoneMapUtils.startScaleAnimation(this.layout, 0.98F);
        Intent intent = new Intent(this.adapter.context, GoodsDetailActivity.class);
        // items is indexed by the position given at construction, so the listener must be rebuilt
        // whenever the row is bound to another item.
        intent.putExtra("id", this.adapter.items.get(this.position).get("gid"));
        // A missing or empty pid is passed as "", so the detail screen always receives a pid
        // extra.
        if ((this.adapter.items == null) || (this.adapter.items.size() == 0) || (this.adapter.items.get(this.position).get("pid") == null)
                || (this.adapter.items.get(this.position).get("pid").equals(""))
                || (this.adapter.items.get(this.position).get("pid").length() == 0)) {
            intent.putExtra("pid", "");
        } else {
            intent.putExtra("pid", this.adapter.items.get(this.position).get("pid"));
        }
        this.adapter.context.startActivity(intent);
    }
}
