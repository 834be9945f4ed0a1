/*
 * Plain settings for one menu button, set by the creator and read by SwipeMenuListView when it
 * builds the row's button views. The getters are package-private, so only that package reads the
 * values back.
 */
package com.mx.talbetia.lord.common.util.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a swipe menu: a background, a width in pixels, and a title and/or an icon.
 */
public class SwipeMenuItem {

	private final Context context;
	private Drawable background;
	/**
	 * In pixels. A menu's width is the sum of its items' widths, and a menu whose widths are all
	 * zero cannot be swiped open.
	 */
	private int width;
	private String title;
	private int titleSize;
	/**
	 * An ARGB value; if left at 0, the title is fully transparent.
	 */
	private int titleColor;
	private Drawable icon;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/** Title size in sp. */
	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	public void setIcon(int resId) {
		// Resolved right away through the context; an unknown id throws
		// Resources.NotFoundException.
		this.icon = context.getResources().getDrawable(resId);
	}

	Drawable getBackground() {
		return background;
	}

	int getWidth() {
		return width;
	}

	String getTitle() {
		return title;
	}

	int getTitleSize() {
		return titleSize;
	}

	int getTitleColor() {
		return titleColor;
	}

	Drawable getIcon() {
		return icon;
	}
}
