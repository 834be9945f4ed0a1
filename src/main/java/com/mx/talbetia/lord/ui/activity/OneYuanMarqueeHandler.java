/*
 * Drives the headline ticker of PanicBuyingActivtiyOne on the handler's thread. Each message 1
 * shows the next entry of marqueeTexts in marqueeView, partly coloured by marqueeSpan, and posts
 * the following message through the activity's marqueeHandler.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

class OneYuanMarqueeHandler  extends Handler
{
    final PanicBuyingActivtiyOne activity;

    OneYuanMarqueeHandler( PanicBuyingActivtiyOne activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch(msg.what)
        {
        // Any other message code is ignored.
        default:
            break;

        case 1: // '\001'
            // With marqueeTexts null nothing is shown or posted, so the loop ends until a new
            // message 1 arrives.
            if(activity.marqueeTexts != null && !activity.marqueeTexts.equals(""))
            {
                // The index wraps to 0 at the end; with size 3, index 2 becomes 3, then 0.
                activity.marqueeIndex = activity.marqueeIndex + 1;
                if(activity.marqueeIndex == activity.marqueeTexts.size())
                    activity.marqueeIndex = 0;
                activity.marqueeView.reset();
                // The index is advanced before it is read, so starting from 0 the first message
                // shows element 1; toString is needed because the list holds Objects.
                String texts = activity.marqueeTexts.get(activity.marqueeIndex).toString();
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder(texts);
                // Styles characters 2 to 12. A text shorter than 13 chars makes setSpan throw
                // IndexOutOfBoundsException.
                spanBuilder.setSpan(activity.marqueeSpan, 2, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                activity.marqueeView.setText(spanBuilder);
                spanBuilder.clear();
                // Reschedules itself every 3000 ms. Setting marqueePaused ends the chain after
                // this message.
                if(!activity.marqueePaused)
                    activity.marqueeHandler.sendEmptyMessageDelayed(1, 3000L);
            }
            break;
        }
    }
}
