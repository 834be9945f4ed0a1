/*
 * Click listener for one picture area in a list row. It plays a short shrink animation on the
 * tapped layout, then opens ImagePagerActivity with the row's picture list and "TheSun" as the
 * source.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.mx.talbetia.lord.ui.view.PhoneMapUtils;

import java.util.ArrayList;

class PictureGalleryClickListener implements View.OnClickListener {
	
	final TheSunActivity.SunListAdapter adapter;

	private final ArrayList pictureList;

	private final RelativeLayout layout;

	PictureGalleryClickListener(TheSunActivity.SunListAdapter sunListAdapter, RelativeLayout relativeLayout2, ArrayList arrayList) {
		this.adapter = sunListAdapter;
		this.layout = relativeLayout2;
		this.pictureList = arrayList;
	}

	@Override
	public void onClick(View v) {
		// Scales the layout to 95% as press feedback before the new screen starts.
		PhoneMapUtils.startScaleAnimation(layout, 0.95f);
		Intent intent = new Intent();
		intent.setClass(adapter.context, ImagePagerActivity.class);
		intent.putExtra("from", "TheSun");
		// A raw ArrayList goes in as a Serializable extra, so its elements must be serializable
		// too.
		intent.putExtra("pictureList", pictureList);
		adapter.activity.startActivity(intent);
	}
}
