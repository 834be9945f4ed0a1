/*
 * Applies the store list response to AroundStoreListActivity. On resultCode 1000 it stores appInfo
 * as shopInfo, chooses between a plain title bar and a shop header filled from the brand, app_name
 * and address fields, enables further loading, and creates or refreshes the two-column adapter
 * over GlobalState.categoryItems. Other codes and failures stop further loading, and every path
 * clears hasRequested and hides the footer spinner.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.ImageView;

import app.goods.TwoColumnGoodsAdapter;
import app.store.task.AroundStoreListTask;
import callback.TaskCallback;
import common.GlobalState;

class AroundStoreListCallback implements TaskCallback
{
    final AroundStoreListActivity activity;
    private final AroundStoreListTask response;

    AroundStoreListCallback(AroundStoreListActivity activity, AroundStoreListTask response)
    {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onSuccess()
    {
        if(response.resultCode == 1000)
        {
            activity.shopInfo = response.appInfo;
            // Without shop info, the title bar shows and the return button and header are hidden;
            // with shop info, all three swap.
            if(activity.shopInfo == null || activity.shopInfo.equals(""))
            {
                activity.titleBar.setVisibility(View.VISIBLE);
                activity.returnButton.setVisibility(View.GONE);
                activity.headerLayout.setVisibility(View.GONE);
            } else
            {
                activity.titleBar.setVisibility(View.GONE);
                activity.returnButton.setVisibility(View.VISIBLE);
                activity.headerLayout.setVisibility(View.VISIBLE);
                // Each header field is set only when it is present and not empty, so a missing
                // field leaves whatever the view showed before.
                if(activity.shopInfo.get("brand") != null && !((String)activity.shopInfo.get("brand")).equals(""))
                    activity.loadImage((String)activity.shopInfo.get("brand"), activity.headerImage, ImageView.ScaleType.CENTER_CROP);
                if(activity.shopInfo.get("app_name") != null && !((String)activity.shopInfo.get("app_name")).equals(""))
                    activity.shopNameView.setText((CharSequence)activity.shopInfo.get("app_name"));
                if(activity.shopInfo.get("address") != null && !((String)activity.shopInfo.get("address")).equals(""))
                    activity.addressView.setText((CharSequence)activity.shopInfo.get("address"));
            }
            activity.canLoadMore = true;
            activity.footerNoGoodsText.setVisibility(View.GONE);
            // The adapter is created once, on the first success; later successes only call
            // notifyDataSetChanged on it.
            if(activity.listAdapter == null)
            {
                activity.listAdapter = new TwoColumnGoodsAdapter(activity, GlobalState.categoryItems);
                activity.storeListView.setAdapter(activity.listAdapter);
            } else
            {
                activity.listAdapter.notifyDataSetChanged();
            }
        } else
        {
            activity.canLoadMore = false;
            activity.footerNoGoodsText.setVisibility(View.VISIBLE);
        }
        activity.hasRequested = false;
        activity.footerLoadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure()
    {
        activity.canLoadMore = false;
        activity.hasRequested = false;
        activity.footerLoadingLayout.setVisibility(View.GONE);
    }
}
