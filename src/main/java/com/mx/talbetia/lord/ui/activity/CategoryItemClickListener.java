package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.goods.TypeListAdapter;
import model.ParamMap;

import java.util.ArrayList;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	
	final TypeActivity activity;

	CategoryItemClickListener(TypeActivity typeActivity) {
		this.activity = typeActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.categoryAdapter.setSelectedPosition(position);
		activity.categoryAdapter.notifyDataSetChanged();
		ArrayList array = (ArrayList) ((ParamMap) activity.categoryList.get(position)).get("children");
		activity.subCategoryList.removeAll(activity.subCategoryList);
		for (int index = 0; index < array.size(); index++) {
			activity.subCategoryList.add(index, (ParamMap) array.get(index));
		}
		if (activity.subCategoryAdapter == null) {
			activity.subCategoryAdapter = new TypeListAdapter(activity.subCategoryList, 2);
			activity.subCategoryView.setAdapter(activity.subCategoryAdapter);
		} else {
			activity.subCategoryAdapter.notifyDataSetChanged();
		}
		if (array.size() == 0) {
			Intent i = new Intent(activity, CommonGoodsListActivity.class);
			i.putExtra("name", ((ParamMap) activity.categoryList.get(position)).get("name").toString());
			i.putExtra("from", 0);
			i.putExtra("cid", ((ParamMap) activity.categoryList.get(position)).get("id").toString());
			activity.startActivity(i);
		}
	}
}
