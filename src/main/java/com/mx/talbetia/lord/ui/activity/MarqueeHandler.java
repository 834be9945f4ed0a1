/*
 * Rotates the header headline line one step for each message 1 and then schedules the next step
 * three seconds later. It reads the headlines, index, span and view from the fragment, so the loop
 * keeps going only while headlines is set and isPaused is false.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

final class MarqueeHandler extends Handler {
	
	final PanicBuyingFragment owner;

		MarqueeHandler(PanicBuyingFragment panicBuyingFragment) {
			owner=panicBuyingFragment;
		}

		@Override
		public void handleMessage(Message msg) {
		
			switch(msg.what){
			
				case 1:
					
					if((owner.headlines!=null)&&!owner.headlines.equals("")){
						
						// Wraps around at the end, for example with 3 headlines index 2 becomes 3
						// and then 0.
						owner.headlineIndex++;
						if(owner.headlineIndex==owner.headlines.size())owner.headlineIndex=0;
						owner.headlinesView.animateDown();
						
						@SuppressWarnings("deprecation")
						String headline=owner.headlines.get(owner.headlineIndex).toString();
						
						SpannableStringBuilder textBuilder =new SpannableStringBuilder(headline);
						// Colours characters 2 through 12, since the end index 13 is exclusive, so
						// a headline must be at least 13 characters long.
						textBuilder.setSpan(owner.highlightSpan, 2, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
						owner.headlinesView.setText(textBuilder);
						textBuilder.clear();
						
						// The loop stops once the fragment is paused, because no further message
						// is queued.
						if(!owner.isPaused)owner.marqueeHandler.sendEmptyMessageDelayed(1, 3000);
					}//if
					break;
				
			}//switch		
		}//handleMessage
}
