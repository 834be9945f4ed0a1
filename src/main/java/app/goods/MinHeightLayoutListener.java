/*
 * Sizes the two item frames of a double goods row once, just before the row's first draw, to a
 * shared height equal to the left frame's measured width but at least 145 dp.
 */
package app.goods;

import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class MinHeightLayoutListener implements ViewTreeObserver.OnPreDrawListener {

	final GoodsGridAdapter adapter;
	private final RelativeLayout layout;
	private final RelativeLayout secondLayout;

	MinHeightLayoutListener(GoodsGridAdapter adapter, RelativeLayout layout,
			RelativeLayout secondLayout) {
		this.adapter = adapter;
		this.layout = layout;
		this.secondLayout = secondLayout;
	}

	@Override
	public boolean onPreDraw() {
		// Removing itself first means this runs only on the row's first pre-draw.
		layout.getViewTreeObserver().removeOnPreDrawListener(this);

		adapter.itemWidth = layout.getMeasuredWidth();
		adapter.itemHeight = (int) (0.5f + adapter.itemWidth);

		// 145 dp converted to pixels for this display, e.g. 290 px at density 2.0; a 250 px wide
		// frame then gets 290 px, and a 320 px one gets 320 px.
		int minHeight = Math.round(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 145, adapter.context
						.getResources().getDisplayMetrics()));
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout
				.getLayoutParams();
		if (adapter.itemHeight < minHeight)
			layoutParams.height = minHeight;
		else
			layoutParams.height = adapter.itemHeight;
		layout.setLayoutParams(layoutParams);

		RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) secondLayout
				.getLayoutParams();
		if (adapter.itemHeight < minHeight)
			layoutParams2.height = minHeight;
		else
			layoutParams2.height = adapter.itemHeight;
		secondLayout.setLayoutParams(layoutParams2);
		// Returning true lets the current draw go ahead.
		return true;
	}

}
