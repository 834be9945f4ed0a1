package app.goods;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

class ImageLoadListener implements ee.d_2 {
    final CartAdapter adapter;
    private final ImageView.ScaleType scaleType;

    ImageLoadListener(CartAdapter adapter, ImageView.ScaleType scaleType) {
        this.adapter = adapter;
        this.scaleType = scaleType;
    }

    @Override
    public void a(String url, View view) {
        if (view != null) {
            ((ImageView) view).setScaleType(scaleType);
        }
    }

    @Override
    public void a(String uri, View view, Bitmap bitmap) {
        if (view != null) {
            ((ImageView) view).setAdjustViewBounds(true);
            ((ImageView) view).setScaleType(scaleType);
        }
    }

    @Override
    public void a(String uri, View view, ee.b_2 failReason) {
        if (view != null) {
            ((ImageView) view).setScaleType(scaleType);
        }
    }

    @Override
    public void b(String uri, View view) {
        if (view != null) {
            ((ImageView) view).setAdjustViewBounds(false);
            ((ImageView) view).setScaleType(scaleType);
        }
    }
}
