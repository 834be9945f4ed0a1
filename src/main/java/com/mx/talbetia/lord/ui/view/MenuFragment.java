/*
 * Fragment that inflates the menu_frame layout once and keeps it in rootView, so later
 * onCreateView calls return that same view instead of inflating again.
 */
package com.mx.talbetia.lord.ui.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mx.store8172.R;

/**
 * 〈菜单界面〉
 */
public class MenuFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.menu_frame, container, false);
        }
        return rootView;
    }

    public View rootView; // 缓存Fragment view
}
