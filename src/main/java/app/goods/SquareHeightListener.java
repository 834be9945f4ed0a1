/*
 * Makes a single-item goods layout square by setting its height to its measured width once, just
 * before its first draw, and records both sizes in the adapter's shared itemWidth and itemHeight.
 */
package app.goods;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class SquareHeightListener implements ViewTreeObserver.OnPreDrawListener {
	final GoodsGridAdapter adapter;
	private final RelativeLayout layout;

	SquareHeightListener(GoodsGridAdapter adapter, RelativeLayout layout) {
		this.adapter = adapter;
		this.layout = layout;
	}

	@Override
	public boolean onPreDraw() {
		// Removing itself first means later draws keep the height set here.
		layout.getViewTreeObserver().removeOnPreDrawListener(this);

		adapter.itemWidth = layout.getMeasuredWidth();
		adapter.itemHeight = (int) (0.5f + adapter.itemWidth);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout
				.getLayoutParams();
		layoutParams.height = adapter.itemHeight;
		layout.setLayoutParams(layoutParams);
		return true;
	}
}
