/*
 * Opens the round list for one integral list row after a tap, first playing a 0.8 scale animation
 * on the tapped view. If GlobalState.selectedItem lacks a non-empty "token", it opens
 * LoginActivity instead. Otherwise it starts GameRoundListActivity with the row's id and name
 * passed as the "id" and "title" extras.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.internal.LinkedTreeMap;
import common.GlobalState;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;

class IntegralItemClickListener implements View.OnClickListener {
	final GameIntegralListActivity.IntegralListAdapter adapter;
	private final int position;

	IntegralItemClickListener(
			GameIntegralListActivity.IntegralListAdapter integralListAdapter,
			int p) {
		adapter = integralListAdapter;
		position = p;
	}

	@Override
	public void onClick(View v) {
		PhoneMapUtils.startScaleAnimation(v, 0.8f);
		if (GlobalState.selectedItem == null
				|| GlobalState.selectedItem.get("token") == null
				|| GlobalState.selectedItem.get("token")
						.length() == 0) {
			Intent it = new Intent(adapter.context,
					LoginActivity.class);
			adapter.activity.startActivity(it);
		} else {
			// The tap is silently ignored when the list is null or empty, or when the row's id or
			// name is missing or empty. Both values are passed on as strings through toString.
			if (adapter.items == null
					|| adapter.items.size() == 0
					|| ((LinkedTreeMap) adapter.items.get(
							position)).get("id") == null
					|| (((LinkedTreeMap) adapter.items.get(
							position)).get("id")
							.equals(""))
					|| ((LinkedTreeMap) adapter.items.get(
							position)).get("name") == null
					|| (((LinkedTreeMap) adapter.items.get(
							position)).get("name")
							.equals("")))
				return;
			Intent it = new Intent();
			it.setClass(adapter.context,
					GameRoundListActivity.class);
			it.putExtra(
					"id",
					((LinkedTreeMap) adapter.items.get(position))
							.get("id").toString()
			);
			it.putExtra(
					"title",
					((LinkedTreeMap) adapter.items.get(
							position)).get("name")
							.toString()
			);
			adapter.activity.startActivity(it);
		}
	}

}
