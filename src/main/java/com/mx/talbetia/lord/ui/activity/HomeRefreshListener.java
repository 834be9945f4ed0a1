/*
 * Pull-down handler for the home screen that re-requests three sources. isColumnLoaded and
 * isCategoryLoaded are set here before requestAttr and loadShopData, and HomeBannerCallback and
 * HomeDataCallback clear them, so a pull skips whichever request is still pending. requestIndex
 * has no flag and runs whenever GlobalState.bannerItems exists.
 */
package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;
import common.Constants;
import common.GlobalState;

class HomeRefreshListener implements com.mx.talbetia.lord.ui.view.NewPullToRefreshView.OnHeaderRefreshListener {

    public void onRefresh(NewPullToRefreshView newpulltorefreshview)
    {
        if(!homeFragment.isColumnLoaded)
        {
            homeFragment.isColumnLoaded = true;
            homeFragment.requestAttr(Constants.userId, null, true);
        }
        if(GlobalState.bannerItems != null)
            homeFragment.requestIndex("", Constants.userId, "", "", null, true);
        if(!homeFragment.isCategoryLoaded)
        {
            homeFragment.isCategoryLoaded = true;
            homeFragment.loadShopData(Constants.userId, null, true);
        }
    }

    HomeRefreshListener(HomeFragment homefragment)
    {
        homeFragment = homefragment;
    }

    final HomeFragment homeFragment;
}
