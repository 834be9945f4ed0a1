/*
 * Handles a tap on a GoodsGridAdapter cell by launching GoodsDetailActivity for the cell's entry
 * in goods.
 */
package app.goods;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.mx.talbetia.lord.ui.activity.GoodsDetailActivity;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;

import common.Constants;

/**
 * Opens goods details only when the entry has a non-empty "id". Passes that id, an empty "pid" and
 * the current user id.
 */
class GoodsGridClickListener implements View.OnClickListener {
	final GoodsGridAdapter adapter;
	private final int position;
	private final RelativeLayout layout;

	GoodsGridClickListener(GoodsGridAdapter adapter, int position, RelativeLayout layout) {
		this.adapter = adapter;
		this.position = position;
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		// The checks run in order. A null goods list, a null entry, or a missing or empty id ends
		// the tap with no animation and no screen.
		if (adapter.goods != null
				&& !adapter.goods.equals("")
				&& adapter.goods.get(position) != null
				&& adapter.goods.get(position).get("id") != null
				&& !adapter.goods.get(position).get("id").equals("")) {
			// Scales the tapped cell to 0.97 before the detail screen starts.
			PhoneMapUtils.startScaleAnimation(layout, 0.97f);
			Intent intent = new Intent();
			intent.setClass(adapter.context, GoodsDetailActivity.class);
			intent.putExtra("id", adapter.goods.get(position).get("id"));
			intent.putExtra("pid", "");
			// Unlike the cart and favourites rows, this launch also carries a uid extra, read from
			// Constants.userId at tap time.
			intent.putExtra("uid", Constants.userId);
			adapter.context.startActivity(intent);
		}
	}
}
