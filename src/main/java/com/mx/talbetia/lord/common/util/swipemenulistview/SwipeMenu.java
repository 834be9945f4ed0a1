/*
 * Holds one row's ordered menu items and the view type the menu was built for. SwipeMenuListView
 * creates it and the creator fills it. An item's place in the list becomes the index reported when
 * that item is clicked.
 */
package com.mx.talbetia.lord.common.util.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu behind one row of a SwipeMenuListView: its items in order, for a row of the adapter's
 * view type getViewType().
 */
public class SwipeMenu {

	private final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();
	private final int viewType;

	SwipeMenu(int viewType) {
		this.viewType = viewType;
	}

	/** The adapter's item view type of the row this menu belongs to. */
	public int getViewType() {
		return viewType;
	}

	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}

	/**
	 * Returns the list itself, not a copy, so the row reads the items as they were added.
	 */
	List<SwipeMenuItem> getMenuItems() {
		return items;
	}
}
