/*
 * Opens the detail screen for a tapped goods tile. It checks that the adapter's item list and the
 * item at this position exist and that the item's id is non-empty, and does nothing otherwise. It
 * then plays a scale animation on the tile and starts GoodsDetailActivity with the id and an empty
 * pid.
 */
package app.goods;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.mx.talbetia.lord.ui.activity.GoodsDetailActivity;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;

class GoodsItemClickListener implements View.OnClickListener {
    private final TwoColumnGoodsAdapter adapter;
    private final RelativeLayout layout;
    private final int position;

    GoodsItemClickListener(TwoColumnGoodsAdapter adapter, int position, RelativeLayout layout) {

        this.adapter = adapter;
        this.position = position;
        this.layout = layout;
    }


    @Override
    public void onClick(View view) {
        if ((this.adapter.items != null) && (!this.adapter.items.equals("")) && (this.adapter.items.get(this.position) != null)
                && (this.adapter.items.get(this.position).get("id") != null)
                && (!((String) this.adapter.items.get(this.position).get("id")).equals(""))) {

            PhoneMapUtils.startScaleAnimation(this.layout, 0.95F);

            Intent intent = new Intent();
            intent.setClass(this.adapter.context, GoodsDetailActivity.class);
            intent.putExtra("id", (String) this.adapter.items.get(this.position).get("id"));
            intent.putExtra("pid", "");
            this.adapter.context.startActivity(intent);
        }
    }

}
