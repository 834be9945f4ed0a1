/*
 * Closes ShearPicturesActivity once the task it is attached to ends, on success and on failure
 * alike, without examining the result.
 */
package com.mx.talbetia.lord.ui.activity;

import callback.TaskCallback;

class ShearFinishCallback implements TaskCallback {
   final ShearPicturesActivity activity;


   ShearFinishCallback(ShearPicturesActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess() {
      this.activity.finish();
   }

   @Override
   public void onFailure() {
      this.activity.finish();
   }
}
