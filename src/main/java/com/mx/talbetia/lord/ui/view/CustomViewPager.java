/*
 * A ViewPager that leaves horizontal drags to any HorizontalScrollView inside it instead of
 * turning the page.
 */
package com.mx.talbetia.lord.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

public class CustomViewPager extends ViewPager {

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean canScroll(View view, boolean checkV, int dx, int x, int y) {
		// Answering true for a HorizontalScrollView tells the pager the child can scroll, so it
		// does not intercept the drag; other views use the default check.
		return view instanceof HorizontalScrollView ? true : super.canScroll(view, checkV, dx, x, y);
	}

}
