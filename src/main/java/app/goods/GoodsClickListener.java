/*
 * Opens GoodsDetailActivity for one product. It first checks that the list, the entry and its "id"
 * are present and not empty; if any check fails, the tap does nothing. Otherwise it plays a 0.95
 * scale animation on the tapped cell and passes the id with an empty "pid" extra.
 */
package app.goods;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.mx.talbetia.lord.ui.activity.GoodsDetailActivity;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import common.GlobalState;

class GoodsClickListener implements View.OnClickListener {
	final GoodsListAdapter owner;
	/**
	 * Index into owner.items rather than a list row. GoodsListAdapter passes 2*row for the left
	 * cell and 2*row+1 for the right.
	 */
	private final int position;
	private final RelativeLayout layout;

	GoodsClickListener(GoodsListAdapter owner, int position, RelativeLayout layout) {
		this.owner = owner;
		this.position = position;
		this.layout = layout;
	}

	@Override
	public void onClick(View view) {
		if(owner.items!=null&&!owner.items.equals("")&&owner.items.get(position)!=null&&owner.items.get(position).get("id")!=null&&!owner.items.get(position).get("id").equals("")){
			PhoneMapUtils.startScaleAnimation(layout, 0.95f);
			Intent intent=new Intent();
			intent.setClass(owner.context, GoodsDetailActivity.class);
			intent.putExtra("id", owner.items.get(position).get("id").toString());
			intent.putExtra("pid", "");
			GlobalState.currentActivity.startActivity(intent);
		}
	}
}
