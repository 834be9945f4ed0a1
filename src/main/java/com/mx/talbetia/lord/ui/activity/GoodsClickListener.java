/*
 * Click handler for one goods cell on the home screen, built with the list and position that cell
 * stands for. Items are read as Gson LinkedTreeMap entries. A click on an item with a non-empty id
 * plays a 0.9 scale animation on the cell and opens GoodsDetailActivity with that id and an empty
 * pid.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;

import java.util.ArrayList;

class GoodsClickListener implements android.view.View.OnClickListener {
    GoodsClickListener(HomeFragment homefragment, ArrayList arraylist, int i, View view, Context context1) {
        homeFragment = homefragment;
        goodsList = arraylist;
        position = i;
        clickedView = view;
        context = context1;
    }

    public void onClick(View view) {
        // Returns without any action when the list is null or the item's id is null or empty.
        if(goodsList == null || goodsList.equals("") || ((LinkedTreeMap)goodsList.get(position)).get("id") == null || ((LinkedTreeMap)goodsList.get(position)).get("id").equals(""))
        {
            return;
        } else {
            PhoneMapUtils.startScaleAnimation(clickedView, 0.9F);
            Intent intent = new Intent();
            intent.setClass(context, GoodsDetailActivity.class);
            intent.putExtra("id", ((LinkedTreeMap)goodsList.get(position)).get("id").toString());
            intent.putExtra("pid", "");
            context.startActivity(intent);
            return;
        }
    }

    final HomeFragment homeFragment;
    private final ArrayList goodsList;
    private final int position;
    private final View clickedView;
    private final Context context;
}
