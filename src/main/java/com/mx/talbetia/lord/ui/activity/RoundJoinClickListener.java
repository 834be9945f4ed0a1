/*
 * Handles the join button of one row in the game round list. Users without a token in
 * GlobalState.selectedItem are sent to login. Otherwise a row with a non-empty "rid" and "link"
 * opens that link in the HTML details screen with the list's title.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.view.View;

import common.GlobalState;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;

class RoundJoinClickListener implements View.OnClickListener {
	final GameRoundListActivity.RoundListAdapter adapter;
	/**
	 * Row index into adapter.items; it must be in range, as items.get(position) is called
	 * directly.
	 */
	private final int position;

	RoundJoinClickListener(GameRoundListActivity.RoundListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		// The button shrinks to 80 percent as touch feedback on every tap, before any check.
		PhoneMapUtils.startScaleAnimation(v, 0.8f);
		if (GlobalState.selectedItem == null
				|| GlobalState.selectedItem.get("token") == null
				|| GlobalState.selectedItem.get("token").length() == 0) {
			Intent intent = new Intent(adapter.context,
					LoginActivity.class);
			adapter.activity.startActivity(intent);
		} else if (adapter.items != null && adapter.items.size() != 0
				&& adapter.items.get(position).get("rid") != null
				&& !adapter.items.get(position).get("rid").equals("")) {
			// A row with a rid but no link does nothing after the animation.
			if (adapter.items.get(position).get("link") != null
					&& !adapter.items.get(position).get("link")
							.equals("")) {
				String link = adapter.items.get(position).get("link")
						.toString();
				Intent intent = new Intent();
				intent.setClass(adapter.context,
						HtmlGraphicDetailsActivity.class);
				intent.putExtra("title", adapter.activity.title);
				intent.putExtra("strUrl", link);
				adapter.activity.startActivity(intent);
			}
		}
	}
}
