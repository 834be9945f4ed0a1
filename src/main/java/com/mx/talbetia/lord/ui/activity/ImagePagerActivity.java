/*
 * Shows a list of picture URLs as full-screen pages. onCreate reads the list, or uses an empty one
 * if the extra is missing, and hands it to ImagePagerAdapter. The adapter creates one ImageView
 * per page as the pager asks for it, starts the image load and removes the view when the pager
 * destroys the page.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.store8172.R;

import java.util.ArrayList;

/**
 * Full-screen pictures. Started from the goods detail gallery (from "GoodsDetail") and from a post's
 * picture grid (from "TheSun"), both with the picture URLs in the "pictureList" extra. Swiping pages
 * through them; the close button ends the screen.
 */
public class ImagePagerActivity extends BaseActivity {
	View closeButton;
	ViewPager viewPager;
	ArrayList<String> pictureList;

	final class ImagePagerAdapter extends PagerAdapter {
		private final ArrayList<String> pictures;

		ImagePagerAdapter(ArrayList<String> pictures) {
			this.pictures = pictures;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A new ImageView is built for each page, and a tap on it goes to
			// ImagePagerAdapterClickListener.
			ImageView imageView = new ImageView(ImagePagerActivity.this);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setOnClickListener(new ImagePagerAdapterClickListener(this));
			MyApplication.getInstance().imageLoader.displayImage(pictures.get(position), imageView,
					MyApplication.getInstance().database,
					new ImagePagerScaleTypeLoadListener(ImagePagerActivity.this,
							ImageView.ScaleType.FIT_CENTER));
			// The page view has to be added to the container here. It is also the key object
			// returned, which is why isViewFromObject compares identity.
			container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the same view that instantiateItem added.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getCount() {
			return pictures.size();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_image_pager);
		pictureList = (ArrayList<String>) getIntent().getSerializableExtra("pictureList");
		// A missing extra leaves an empty list, so the pager shows no pages instead of failing on
		// a null list.
		if (pictureList == null) {
			pictureList = new ArrayList<String>();
		}
		closeButton = findViewById(R.id.left_return_btn);
		closeButton.setOnClickListener(new ImagePagerCloseListener(this));
		viewPager = (ViewPager) findViewById(R.id.viewpager2);
		viewPager.setAdapter(new ImagePagerAdapter(pictureList));
	}
}
