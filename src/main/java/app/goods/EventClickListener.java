/*
 * Opens EventActivity for one event row. On click it plays a 0.95 scale animation on the row
 * layout, then starts the activity with the row's "id" as the "id" extra. The launch goes through
 * GlobalState.currentActivity, and the adapter's context is used only to name the target class.
 */
package app.goods;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.mx.talbetia.lord.ui.activity.EventActivity;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import common.GlobalState;

class EventClickListener implements View.OnClickListener {
	/**
	 * The item is looked up in owner.items at click time, so position indexes whatever list the
	 * adapter holds when the tap happens.
	 */
	final EventListAdapter owner;
	private final RelativeLayout layout;
	private final int position;

	EventClickListener(EventListAdapter owner, RelativeLayout layout, int position) {
		this.layout = layout;
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		PhoneMapUtils.startScaleAnimation(layout, 0.95f);
		Intent intent=new Intent();
		intent.setClass(owner.context, EventActivity.class);
		intent.putExtra("id", owner.items.get(position).get("id").toString());
		GlobalState.currentActivity.startActivity(intent);
	}
}
