/*
 * Drives the search bar's hide animation. The bar is hidden when the animation starts. When it
 * ends, the search field loses focus, the soft keyboard is closed, and the store list reloads from
 * the start with a cleared cache unless a load is running.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.view.animation.Animation;

import common.Constants;

class SearchAnimHideListener implements Animation.AnimationListener {
	final AroundStoreFragment parent;

	SearchAnimHideListener(AroundStoreFragment a) {
		parent = a;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		parent.searchEdit.setFocusable(false);
		parent.searchEdit.setFocusableInTouchMode(false);
		parent.inputMethodManager.hideSoftInputFromWindow(
				parent.searchEdit.getWindowToken(), 0);

		if (!parent.loadStarted) {
			parent.loadStarted = true;
			parent.requestData("", "", Constants.userId, "", "", null,
					true);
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
