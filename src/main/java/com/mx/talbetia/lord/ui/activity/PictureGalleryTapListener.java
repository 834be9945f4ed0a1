/*
 * Click listener for a picture area in a list row. It shrinks the tapped layout briefly, then
 * opens ImagePagerActivity with the row's picture list and "TheSun" as the source.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.mx.talbetia.lord.ui.view.PhoneMapUtils;

import java.util.ArrayList;

class PictureGalleryTapListener implements View.OnClickListener {
	
	final TheSunActivity.SunListAdapter adapter;

	private final ArrayList pictureList;

	private final RelativeLayout layout;

	PictureGalleryTapListener(TheSunActivity.SunListAdapter adapter, RelativeLayout relativeLayout, ArrayList arrayList) {
		this.adapter = adapter;
		this.layout = relativeLayout;
		this.pictureList = arrayList;
	}

	@Override
	public void onClick(View v) {
		// The 0.95 factor gives a brief 5% shrink as tap feedback.
		PhoneMapUtils.startScaleAnimation(layout, 0.95f);
		Intent intent = new Intent();
		intent.setClass(adapter.context, ImagePagerActivity.class);
		intent.putExtra("from", "TheSun");
		// Passed as a Serializable extra; every element must serialize for the intent to be
		// delivered.
		intent.putExtra("pictureList", pictureList);
		adapter.activity.startActivity(intent);
	}
}
