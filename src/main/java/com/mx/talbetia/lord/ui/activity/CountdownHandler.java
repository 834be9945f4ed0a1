/*
 * Drives the resend button of ChangePassWordActivity as a countdown kept in the activity's
 * countdownSeconds and canSendSms fields. Message 1 reschedules itself each second until the count
 * reaches zero, then sends message 2.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.mx.store8172.R;

class CountdownHandler extends Handler {
   final ChangePassWordActivity activity;

   CountdownHandler(ChangePassWordActivity activity) {
      this.activity = activity;
   }

   // message 1 ticks the resend countdown once a second, message 2 resets it
   @Override
   public void handleMessage(Message msg) {
      switch(msg.what) {
      case 1:
         if(this.activity.countdownSeconds > 0L) {
            this.activity.canSendSms = false;
            this.activity.countdownSeconds -= 1L;
            this.activity.sendSmsButton.setText(String.format(this.activity.getResources().getString(R.string.re_acquisition2), new Object[]{Long.valueOf(this.activity.countdownSeconds)}));
            // Rescheduling stops once the activity is destroyed. Starting from 60, the button
            // shows 59 down to 0, and the next tick, arriving at 0, sends the reset.
            if(!this.activity.isDestroyed) {
               this.activity.countdownHandler.sendEmptyMessageDelayed(1, 1000L);
            }
         } else {
            this.activity.countdownHandler.sendEmptyMessage(2);
         }
         break;
      case 2:
         this.activity.sendSmsButton.setText(this.activity.getResources().getString(R.string.re_acquisition3));
         this.activity.canSendSms = true;
         this.activity.countdownSeconds = 60L;
      }

   }
}
