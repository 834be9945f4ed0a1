/*
 * The picture is chosen each time the view is attached. The saved preference string is decoded by
 * RequestEncoder.decode into a map whose "result" list holds the adverts, and the chosen item's
 * "iurl" is looked up through AdBannerHelper.getLocalImage. A failure at any step leaves the image
 * empty instead of throwing. A drag moves the content with scrollTo, and a release hands the rest
 * of the travel to a Scroller, which computeScroll steps through on each redraw. The closing flag
 * blocks touches until that ends.
 */
package com.mx.talbetia.lord.ui.view;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.common.util.AdBannerHelper;
import com.mx.talbetia.lord.common.util.AppPrefs;

/**
 * The full-screen advert "door" over the home screen. It shows one picture, picked at random from
 * the adverts saved under the "guang_gao" preference, and is pushed up and away by an upward drag:
 * past a quarter of its height it slides off and hides itself, otherwise it bounces back.
 */
public class PullDoorView extends RelativeLayout {

	private final Scroller scroller;
	private final ImageView adImage;
	private boolean closing = false;
	private boolean dragging = false;
	private float downY;

	public PullDoorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// With bounce interpolation, both the return and the exit settle with a bounce at the end.
		scroller = new Scroller(context, new BounceInterpolator());
		adImage = new ImageView(context);
		adImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(adImage, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		showSavedAdvert();
	}

	/** Shows the cached picture ("iurl", kept by AdBannerHelper) of one of the saved adverts. */
	private void showSavedAdvert() {
		String saved;
		try {
			// Any runtime exception while reading the preference ends the method with no picture.
			saved = AppPrefs.getInstance().getPreferences().getString("guang_gao", "");
		} catch (RuntimeException e) {
			return;
		}
		if (saved == null || saved.length() == 0) {
			return;
		}
		String url = null;
		try {
			HashMap<String, Object> ad = RequestEncoder.decode(saved, new PullDoorMapTask(this));
			Object result = ad == null ? null : ad.get("result");
			if (result instanceof List && !((List<?>) result).isEmpty()) {
				List<?> items = (List<?>) result;
				// Math.random() is in [0, 1), so the index is always in range. For example, 3
				// adverts and 0.7 give 2.1, which is index 2.
				Object item = items.get((int) (Math.random() * items.size()));
				if (item instanceof Map && ((Map<?, ?>) item).get("iurl") != null) {
					url = ((Map<?, ?>) item).get("iurl").toString();
				}
			}
		} catch (RuntimeException e) {
			return;
		}
		Bitmap picture = AdBannerHelper.getLocalImage(url, getContext());
		if (picture != null) {
			adImage.setImageBitmap(picture);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While the door slides away, every touch is swallowed and ignored.
		if (closing) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			dragging = true;
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				// A positive scroll moves the content up. For example, a drag from y 500 to 380
				// gives dy -120 and scrollY 120. A downward drag keeps it at 0.
				int dy = (int) (event.getY() - downY);
				// Only upward drags move the door.
				scrollTo(0, dy < 0 ? -dy : 0);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			if (getVisibility() == View.VISIBLE && getScrollY() > 0) {
				// Integer division: with height 1000, a scroll of 251 closes the door and a scroll
				// of 250 bounces it back.
				if (getScrollY() > getHeight() / 4) {
					// Slide the rest of the way up, then hide.
					closing = true;
					// Covers only what is left. For example, from scroll 300 of height 1000 it
					// scrolls 700 more in 450 ms.
					scroller.startScroll(0, getScrollY(), 0, getHeight() - getScrollY(), 450);
				} else {
					scroller.startScroll(0, getScrollY(), 0, -getScrollY(), 1000);
				}
				postInvalidate();
			}
			break;
		}
		// Always true, so the door consumes every touch and none reaches the views beneath it.
		return true;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		} else if (closing) {
			closing = false;
			setVisibility(View.GONE);
			// Scroll is reset after hiding, so if the view is shown again it appears in place.
			scrollTo(0, 0);
		}
	}
}
