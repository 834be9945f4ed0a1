// Stands in for the SlidingMenu library's SlidingFragmentActivity (jfeinstein10,
// com.jeremyfeinstein.slidingmenu.lib.app), which no package registry serves: a FragmentActivity whose
// content view sits above a sliding menu (setBehindContentView). Only the members this app calls.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {

	private SlidingMenu slidingMenu;

	/**
	 * Nothing checks that setBehindContentView was called, unlike the library, which throws
	 * IllegalStateException when either view is missing.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
		super.setContentView(slidingMenu);
	}

	@Override
	public void setContentView(int layoutResID) {
		setContentView(getLayoutInflater().inflate(layoutResID, slidingMenu, false));
	}

	@Override
	public void setContentView(View view) {
		slidingMenu.setContent(view);
	}

	public void setBehindContentView(int layoutResID) {
		slidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, slidingMenu, false));
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	public void toggle() {
		slidingMenu.toggle();
	}

	public void showContent() {
		slidingMenu.showContent();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// As the library does: Back closes an open menu before it does anything else.
		if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu.isMenuShowing()) {
			showContent();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
}
