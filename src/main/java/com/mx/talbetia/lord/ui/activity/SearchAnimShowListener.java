/*
 * Shows the search bar when its animation ends, then makes the search field focusable and focused
 * and asks the input method for the soft keyboard. Focusability is restored here because both hide
 * listeners turn it off.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

class SearchAnimShowListener implements Animation.AnimationListener {
	final AroundStoreFragment parent;

	SearchAnimShowListener(AroundStoreFragment a) {
		parent = a;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		parent.searchBarLayout.setVisibility(View.VISIBLE);

		parent.searchEdit.setFocusable(true);
		parent.searchEdit.setFocusableInTouchMode(true);
		parent.searchEdit.requestFocus();
		parent.searchEdit.findFocus();

		parent.inputMethodManager.showSoftInputFromInputMethod(
				parent.searchEdit.getWindowToken(),
				0);
		// Toggles the keyboard from the field's window, so it opens if it is closed.
		parent.inputMethodManager.toggleSoftInputFromWindow(
				parent.searchEdit.getWindowToken(),
				0,
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
