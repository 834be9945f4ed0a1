/*
 * Fragment whose view is a fresh, empty TextView with a fixed background color, created on every
 * onCreateView call; it keeps no state.
 */
package com.mx.talbetia.lord.ui.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 〈占位界面 〉
 */
public class PlaceholderFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView tv = new TextView(getActivity());
		tv.setBackgroundColor(0x4400ffff);
		return tv;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Only forwards to the superclass, so no setup happens after the activity is created.
		super.onActivityCreated(savedInstanceState);
	}

}
