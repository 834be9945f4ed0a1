/*
 * Opens the goods list for the tapped sub-category in the right-hand pane, passing its "name" and
 * "id" from the row's Gson map.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.internal.LinkedTreeMap;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {
	
	final TypeActivity activity;

	GoodsItemClickListener(TypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent i = new Intent(activity, CommonGoodsListActivity.class);
		i.putExtra("name", ((LinkedTreeMap) activity.rightItems.get(position)).get("name").toString());
		// Sent with the same "from" value of 0 as the leaf-category path in
		// CategoryItemClickListener.
		i.putExtra("from", 0);
		i.putExtra("cid", ((LinkedTreeMap) activity.rightItems.get(position)).get("id").toString());
		activity.startActivity(i);
	}
}
