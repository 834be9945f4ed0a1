/*
 * Handles the ranking button of one row in the game round list. It requires a login token in
 * GlobalState.selectedItem, otherwise it opens login. A row with a non-empty "rid" opens the
 * ranking screen for that rid.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.view.View;

import common.GlobalState;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;

class RoundRankClickListener implements View.OnClickListener {
	final GameRoundListActivity.RoundListAdapter adapter;
	private final int position;

	RoundRankClickListener(GameRoundListActivity.RoundListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		// The tap animation always runs, even when the user is then sent to login.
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
			Intent intent = new Intent();
			intent.setClass(adapter.context,
					GameRankingListActivity.class);
			intent.putExtra("rid", adapter.items.get(position).get("rid")
					.toString());
			adapter.activity.startActivity(intent);
		}
	}
}
