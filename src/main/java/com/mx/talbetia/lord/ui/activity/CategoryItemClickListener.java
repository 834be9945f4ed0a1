/*
 * Handles a tap on a top-level category in the left list of the two-pane category screen. It marks
 * that row selected and copies its "children" maps into the activity's right-hand list, creating
 * the right adapter on the first tap. A category with no children opens the goods list for that
 * category directly.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.goods.TypeListAdapter;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	
	final TypeActivity activity;

	CategoryItemClickListener(TypeActivity typeActivity) {
		this.activity = typeActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.leftAdapter.setSelectedPosition(position);
		activity.leftAdapter.notifyDataSetChanged();
		// Each left item is a Gson map whose "children" value is a list of maps, one per
		// sub-category.
		ArrayList array = (ArrayList) ((LinkedTreeMap) activity.leftItems.get(position)).get("children");
		// Clears the list in place so an existing right adapter keeps pointing at the same list
		// instance it was built with.
		activity.rightItems.removeAll(activity.rightItems);
		for (int index = 0; index < array.size(); index++) {
			activity.rightItems.add(index, (LinkedTreeMap) array.get(index));
		}
		if (activity.rightAdapter == null) {
			// Built once, on the first click; later clicks only refresh it.
			activity.rightAdapter = new TypeListAdapter(activity.rightItems, 2);
			activity.rightListView.setAdapter(activity.rightAdapter);
		} else {
			activity.rightAdapter.notifyDataSetChanged();
		}
		// For example, a category whose "children" is empty leaves the right pane empty and opens
		// the goods list.
		if (array.size() == 0) {
			Intent i = new Intent(activity, CommonGoodsListActivity.class);
			i.putExtra("name", ((LinkedTreeMap) activity.leftItems.get(position)).get("name").toString());
			i.putExtra("from", 0);
			i.putExtra("cid", ((LinkedTreeMap) activity.leftItems.get(position)).get("id").toString());
			activity.startActivity(i);
		}
	}
}
