/*
 * Builds the swipe menu for each order row by its view type: type 0 gets a red delete item with an
 * icon, type 1 a grey item titled "Open", and any other type gets no item.
 */
package com.mx.talbetia.lord.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.mx.talbetia.lord.common.util.swipemenulistview.SwipeMenu;
import com.mx.talbetia.lord.common.util.swipemenulistview.SwipeMenuCreator;
import com.mx.talbetia.lord.common.util.swipemenulistview.SwipeMenuItem;
import com.mx.store8172.R;

class OrderSwipeMenuCreator implements SwipeMenuCreator {

	final MyOrderActivity	activity;

	OrderSwipeMenuCreator(MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {

		switch (menu.getViewType()) {
		case 0:
			addDeleteItem(menu);
			break;
		case 1:
			addOpenItem(menu);
			break;
		}
	}

	/**
	 * Item for rows of view type 1; its clicks still go to OrderSwipeMenuItemListener, which picks
	 * the action by order status, not by which item was shown.
	 */
	private void addOpenItem(SwipeMenu menu) {
		SwipeMenuItem openItem = new SwipeMenuItem(activity.getApplicationContext());
		openItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9, 0xCE)));
		// Width is 90 dp converted to pixels through the activity, so the button keeps its
		// physical size across screen densities.
		openItem.setWidth(activity.dpToPx(90));
		openItem.setTitle("Open");
		openItem.setTitleSize(18);
		openItem.setTitleColor(Color.WHITE);
		menu.addMenuItem(openItem);
	}

	private void addDeleteItem(SwipeMenu menu) {
		SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		deleteItem.setWidth(activity.dpToPx(90));
		deleteItem.setIcon(R.drawable.ic_delete);
		menu.addMenuItem(deleteItem);
	}
}
