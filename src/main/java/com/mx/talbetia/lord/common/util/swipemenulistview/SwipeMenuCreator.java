/*
 * Callback that SwipeMenuListView uses to add items to a freshly made, empty menu.
 */
package com.mx.talbetia.lord.common.util.swipemenulistview;

/**
 * Fills the swipe menu of a row; called once for each row view that SwipeMenuListView makes.
 */
public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
