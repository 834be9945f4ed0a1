/*
 * Hides the search bar when the animation starts. When it ends, the search field loses focus and
 * the soft keyboard is closed. Unless a load is running, the store list then reloads with tip as
 * requestData's second argument, the please_later message, mainView as the parent view and a
 * cleared cache.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.mx.store8172.R;

import common.Constants;

class SearchAnimHideTipListener implements Animation.AnimationListener {
	final AroundStoreFragment parent;

	private final String tip;

	SearchAnimHideTipListener(AroundStoreFragment a, String tip) {
		parent = a;

		this.tip = tip;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		parent.searchEdit.setFocusable(false);
		parent.searchEdit.setFocusableInTouchMode(false);
		parent.inputMethodManager.hideSoftInputFromWindow(
				parent.searchEdit.getWindowToken(), 0);

		if (!parent.loadStarted) {
			parent.loadStarted = true;
			parent.requestData("", tip, Constants.userId,
					parent.getResources().getString(R.string.please_later),
					"", (ViewGroup) parent.mainView, true);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		parent.searchBarLayout.setVisibility(View.GONE);
	}
}
