/*
 * Drives the ad pager from a background loop: whenever the activity's adsReady flag is set, it
 * sends the current adIndex to adHandler and then advances the index.
 */
package com.mx.talbetia.lord.ui.activity;

class AdAutoScrollRunnable implements Runnable
{
    final PanicBuyingActivtiyOne activity;

    AdAutoScrollRunnable(PanicBuyingActivtiyOne activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        do
        {
            if(activity.adsReady)
            {
                activity.adHandler.sendEmptyMessage(activity.adIndex.get());
                activity.rotateToNext();
            }
        } while(true);
    }
}
