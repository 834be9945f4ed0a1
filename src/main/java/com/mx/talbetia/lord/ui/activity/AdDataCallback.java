/*
 * Handles the ad data response for PanicBuyingActivtiyOne. When the code is 1000 and the result is
 * not empty, it copies the url and ad list into the activity, builds the ad views and indicator,
 * and wires the pager.
 */
package com.mx.talbetia.lord.ui.activity;

import java.util.ArrayList;

import app.store.task.PayWayTask;
import callback.TaskCallback;

class AdDataCallback  implements TaskCallback

{
    final PanicBuyingActivtiyOne activity;
    private final PayWayTask response;

    AdDataCallback(final PanicBuyingActivtiyOne activity, PayWayTask task)
    {
        this.activity = activity;
        this.response = task;
    }

    @Override
    public void onSuccess()
    {
        if(response.code == 1000)
        {
            if(response.result == null || response.result.equals(""))
                return;
            if(response.result.get("url") != null && !response.result.get("url").equals(""))
                activity.adUrl = response.result.get("url").toString();
            if(response.result.get("ad") != null && !response.result.get("ad").equals(""))
                activity.adList = (ArrayList)response.result.get("ad");
            // The views and indicator are built before the adapter is attached, and adsReady is
            // set last. AdAutoScrollRunnable therefore starts paging only after the pager is
            // wired, and an empty result never enables it.
            activity.initAdViews();
            activity.initIndicator();
            activity.viewPager.setAdapter(activity.adPagerAdapter);
            activity.viewPager.setOnPageChangeListener(activity.new PageChangeListener());
            activity.adsReady = true;
        }
    }

    @Override
    public void onFailure()
    {
    }
}
