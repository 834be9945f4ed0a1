/*
 * Calls updateAdDisplay(false) on the activity it reaches through its AdRotateThread, which posts
 * this runnable to the UI thread.
 */
package com.mx.talbetia.lord.ui.activity;

class AdRotateRunnable  implements Runnable
{
    final AdRotateThread thread;

    AdRotateRunnable(AdRotateThread adRotateThread)
    {
        this.thread = adRotateThread;
    }

    @Override
    public void run()
    {
        thread.activity.updateAdDisplay(false);
    }
}
