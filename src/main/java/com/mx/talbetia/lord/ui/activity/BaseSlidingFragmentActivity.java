/*
 * Base for screens with a sliding menu on the left. onCreate sets the behind view, places a
 * MenuFragment into its frame and sizes the menu's shadow and offset from the screen width. It
 * records itself in GlobalState.currentActivity on create and again on every start. Pause and
 * resume are forwarded to JPushInterface.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cn.jpush.android.api.JPushInterface;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.mx.talbetia.lord.ui.view.MenuFragment;
import com.mx.store8172.R;

import common.GlobalState;

public class BaseSlidingFragmentActivity extends SlidingFragmentActivity{
	protected SlidingMenu slidingMenu;
	protected MenuFragment menuFragment;

	public void closeActivity(){
		finish();
	}
 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The behind view must be set first, because the fragment transaction below targets
		// right_frame inside it.
		this.setBehindContentView(R.layout.right_frame);
		//set slidingMenu
		FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
		menuFragment = new MenuFragment();
		ft.replace(R.id.right_frame, menuFragment);
		ft.commit();
		
		slidingMenu = this.getSlidingMenu();
		slidingMenu.setMode(SlidingMenu.LEFT);
		// Shadow is 1/40 and behind offset 1/5 of screen width, e.g. 1080 px gives a 27 px shadow
		// and a 216 px offset.
		slidingMenu.setShadowWidth(getWindowManager().getDefaultDisplay().getWidth()/40);
		slidingMenu.setShadowDrawable(R.drawable.shadow);
		slidingMenu.setSecondaryShadowDrawable(R.drawable.right_shadow);
		slidingMenu.setBehindOffset(getWindowManager().getDefaultDisplay().getWidth()/5);
		slidingMenu.setFadeEnabled(true);
		slidingMenu.setFadeDegree(0.4f);
		// Scroll scale 0 keeps the menu still while the content slides over it.
		slidingMenu.setBehindScrollScale(0.0f);
		slidingMenu.setTouchModeAbove(1);
		
		GlobalState.currentActivity = this;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Set again on each start, so it points back at this screen after the user returns from
		// another activity.
		GlobalState.currentActivity = this;
	}
	
}
