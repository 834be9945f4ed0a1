/*
 * Sizes the two cells of a newly inflated goods row once, just before its first draw. It
 * unregisters itself right away so it runs only once per view. It stores r1's measured width in
 * the adapter and sets both cells' height to the larger of that width and 145dp, which makes cells
 * square but never shorter than 145dp. Example: at density 2, 145dp is 290px, so a 300px-wide cell
 * gets height 300, and a 250px-wide cell gets 290.
 */
package app.goods;

import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class GoodsPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final GoodsListAdapter owner;
	private final RelativeLayout r1;
	private final RelativeLayout r2;

	GoodsPreDrawListener(GoodsListAdapter owner, RelativeLayout r1, RelativeLayout r2) {
		this.r1 = r1;
		this.r2 = r2;
		this.owner = owner;
	}

	@Override
	public boolean onPreDraw() {
		// Removed before the layout changes below, which cause another pre-draw pass, so the
		// resize does not repeat.
		r1.getViewTreeObserver().removeOnPreDrawListener(this);
		owner.measuredWidth = r1.getMeasuredWidth();

			// 设置每个格子的宽度
			owner.itemWidthPx = (int) (owner.measuredWidth + 0.5f);

			int itemHeight = Math.round(TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 145f,
					owner.context.getResources()
							.getDisplayMetrics()));

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) r1
					.getLayoutParams();
			if (owner.itemWidthPx < itemHeight)
				params.height = itemHeight;
			else
				params.height = owner.itemWidthPx;
			r1
					.setLayoutParams(params);

			params = (RelativeLayout.LayoutParams) r2
					.getLayoutParams();
			if (owner.itemWidthPx < itemHeight)
				params.height = itemHeight;
			else
				params.height = owner.itemWidthPx;
			r2
					.setLayoutParams(params);

			// Returning true lets the current draw go ahead with the new heights applied.
			return true;
	}
}
