/*
 * Shows a two-level category picker. The left list holds the children of the
 * GlobalState.historyItems entry chosen by the "position" extra, and the right list starts with
 * the children of the first left entry. onCreate must set selectedPosition before initViews, which
 * indexes historyItems with it. Clicks on the two lists are handled by separate listener classes
 * that receive this activity.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.goods.TypeListAdapter;
import common.GlobalState;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

public class TypeActivity extends BaseActivity implements View.OnClickListener {

	private View topView;
	// 后退
	private RelativeLayout leftReturnBtn;
	// 标题
	private TextView titleView;
	// 列表标题
	private TextView titleNameView;

	// 左边列表
	private ListView leftListView;

	// 右边列表
	ListView rightListView;

	// parent
	ArrayList<LinkedTreeMap<String, Object>> leftItems;
	// children
	ArrayList<LinkedTreeMap<String, Object>> rightItems;

	// 左边适配器
	TypeListAdapter leftAdapter;
	// 右边适配器
	TypeListAdapter rightAdapter;
	// 当前位置
	private int selectedPosition;

	// 初始化定义
	private void initViews() {
		topView = (View) findViewById(R.id.top);
		topView.setBackgroundColor(HomeActivity.barColor);

		leftReturnBtn = (RelativeLayout) findViewById(R.id.left_return_btn);
		leftReturnBtn.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.the_title);
		titleView.setVisibility(View.GONE);
		titleNameView = (TextView) findViewById(R.id.title_name);
		titleNameView.setVisibility(View.VISIBLE);
		titleNameView.setText(getResources().getString(R.string.classification));
		leftReturnBtn.setOnClickListener(this);

		leftListView = (ListView) findViewById(R.id.left_listview);
		rightListView = (ListView) findViewById(R.id.right_listview);

		// rightAdapter is built on this same list object, so changes to rightItems followed by
		// notifyDataSetChanged appear without a new adapter.
		rightItems = new ArrayList<LinkedTreeMap<String, Object>>();

		// This is an unchecked cast of the selected entry's children. A position outside
		// historyItems throws IndexOutOfBoundsException, and without the extra the first entry is
		// used.
		leftItems = (ArrayList<LinkedTreeMap<String, Object>>) GlobalState.historyItems.get(selectedPosition).get("children");
		leftAdapter = new TypeListAdapter(leftItems, 1);
		leftListView.setAdapter(leftAdapter);

		// The right list starts with the children of the first left entry; it stays empty
		// when leftItems is null or has no entries.
		if (leftItems != null && !leftItems.isEmpty() && leftItems.get(0).get("children") != null
				&& ((ArrayList<LinkedTreeMap<String, Object>>) leftItems.get(0).get("children")).size() != 0) {
			// The children are copied one by one into rightItems, in order, rather than handing
			// the source list to the adapter.
			for (int i = 0; i < ((ArrayList<LinkedTreeMap<String, Object>>) leftItems.get(0).get("children")).size(); i++) {
				rightItems.add(i, ((ArrayList<LinkedTreeMap<String, Object>>) leftItems.get(0).get("children")).get(i));
			}
			// If the first left entry has no children, rightAdapter is never created and the right
			// list gets no adapter here.
			if (rightAdapter == null) {
				rightAdapter = new TypeListAdapter(rightItems, 2);
				rightListView.setAdapter(rightAdapter);
			} else {
				rightAdapter.notifyDataSetChanged();
			}
		}

		// 列表事件
		leftListView.setOnItemClickListener(new CategoryItemClickListener(this));
		rightListView.setOnItemClickListener(new GoodsItemClickListener(this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_return_btn:
			PhoneMapUtils.startScaleAnimation(leftReturnBtn, 0.75f);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.type_layout);
		selectedPosition = this.getIntent().getIntExtra("position", 0);
		initViews();
	}

}
