/*
 * Receives the page indices that AdAutoScrollRunnable sends and moves activity.viewPager to the
 * page given by each message's what field.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Message;

class AdPagerHandler extends Handler
{
    final PanicBuyingActivtiyOne activity;

    AdPagerHandler(PanicBuyingActivtiyOne activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        activity.viewPager.setCurrentItem(msg.what);
        super.handleMessage(msg);
    }
}
