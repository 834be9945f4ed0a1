/*
 * Sizes two goods tiles once the first layout has been measured. It runs as a pre-draw listener,
 * removes itself on the first call so it fires once, and writes the measured width into the
 * adapter's measuredWidth and itemWidth. Both layouts then get a height equal to itemWidth, but
 * never less than 145dp.
 */
package app.goods;

import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class ColumnSizeListener implements ViewTreeObserver.OnPreDrawListener {
    final TwoColumnGoodsAdapter adapter;
    private final RelativeLayout layout;
    private final RelativeLayout layout2;

    ColumnSizeListener(TwoColumnGoodsAdapter adapter, RelativeLayout layout, RelativeLayout layout2) {
        this.adapter = adapter;
        this.layout = layout;
        this.layout2 = layout2;
    }

    @Override
    public boolean onPreDraw() {
        this.layout.getViewTreeObserver().removeOnPreDrawListener(this);
        this.adapter.measuredWidth = this.layout.getMeasuredWidth();
        this.adapter.itemWidth = ((int) (this.adapter.measuredWidth + 0.5F));


        // 145dp converted to pixels with the screen density: at density 2.0 this is 290px.
        int minLength = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 145.0F, this.adapter.context.getResources().getDisplayMetrics()));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.layout.getLayoutParams();

        // With minLength 290, a width of 250 gives height 290 and a width of 400 gives height 400,
        // making tiles about as tall as they are wide.
        if (this.adapter.itemWidth < minLength)
            params.height = minLength;
        else
            params.height = this.adapter.itemWidth;


        this.layout.setLayoutParams(params);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) this.layout2.getLayoutParams();
        if (this.adapter.itemWidth < minLength) {
            params2.height = minLength;
        } else {
            params2.height = this.adapter.itemWidth;
        }

        layout2.setLayoutParams(params2);

        // Returning true lets the current draw pass go ahead.
        return true;

    }

}
