/*
 * Thread that only posts an AdRotateRunnable to the activity's UI thread, so the ad display update
 * runs there.
 */
package com.mx.talbetia.lord.ui.activity;

class AdRotateThread extends Thread
{
    final PanicBuyingActivtiyOne activity;

    AdRotateThread(PanicBuyingActivtiyOne activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.runOnUiThread(new AdRotateRunnable(this));
    }
}
