/*
 * Handles a tap on a store row: when the record at the captured position has a non-empty uid and
 * app_name, it plays a 0.95 scale animation on the tapped layout and starts
 * AroundStoreListActivity, passing both values as string extras through the adapter's context.
 */
package app.goods;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.mx.talbetia.lord.ui.activity.AroundStoreListActivity;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;

class AroundStoreClickListener implements View.OnClickListener {
	final AroundStoreAdapter adapter;
	/**
	 * Fixed when getView creates the listener; it indexes the adapter's stores list as it stands
	 * at tap time.
	 */
	private final int position;
	private final RelativeLayout layout;

	AroundStoreClickListener(AroundStoreAdapter adapter, int position, RelativeLayout layout) {
		this.adapter = adapter;
		this.position = position;
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		// A tap on a record lacking either key does nothing.
		if (adapter.stores != null
				&& !adapter.stores.equals("")
				&& adapter.stores.get(position) != null
				&& adapter.stores.get(position).get("uid") != null
				&& !adapter.stores.get(position).get("uid")
						.equals("")
				&& adapter.stores.get(position).get("app_name") != null
				&& !adapter.stores.get(position).get("app_name")
						.equals("")) {
			PhoneMapUtils.startScaleAnimation(layout, 0.95f);
			Intent intent = new Intent();
			intent.setClass(adapter.context,
					AroundStoreListActivity.class);
			intent.putExtra("uid", adapter.stores.get(position)
					.get("uid").toString());
			intent.putExtra("app_name",adapter.stores.get(position).get("app_name").toString());
			adapter.context.startActivity(intent);
		}
	}
}
