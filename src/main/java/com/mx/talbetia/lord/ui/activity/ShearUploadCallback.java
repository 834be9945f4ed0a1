/*
 * Ends the picture upload started by ShearPicturesHandler, and both outcomes first dismiss and
 * clear the activity's progress dialog. Only a finished task with resultCode 1000 counts as
 * success; it shows the success message and calls autoLogin on the activity. Any other code, or a
 * failed task, shows the failure message and closes the activity.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import app.order.task.UploadTask;
import callback.TaskCallback;
import com.mx.store8172.R;

class ShearUploadCallback implements TaskCallback {
   final ShearPicturesHandler handler;
   private final UploadTask uploadTask;


   ShearUploadCallback(ShearPicturesHandler handler, UploadTask uploadTask) {
      this.handler = handler;
      this.uploadTask = uploadTask;
   }

   @Override
   public void onSuccess() {
      // Nulling the field after dismissing keeps any later null check from dismissing the same
      // dialog twice.
      if(this.handler.activity.progressDialog != null) {
         this.handler.activity.progressDialog.dismiss();
         this.handler.activity.progressDialog = null;
      }

      if(this.uploadTask.resultCode == 1000) {
         Toast.makeText(this.handler.activity, this.handler.activity.getResources().getString(R.string.send_success), Toast.LENGTH_SHORT).show();
         this.handler.activity.autoLogin();
      } else {
         Toast.makeText(this.handler.activity, this.handler.activity.getResources().getString(R.string.send_fail), Toast.LENGTH_SHORT).show();
         this.handler.activity.finish();
      }

   }

   @Override
   public void onFailure() {
      if(this.handler.activity.progressDialog != null) {
         this.handler.activity.progressDialog.dismiss();
         this.handler.activity.progressDialog = null;
      }

      Toast.makeText(this.handler.activity, this.handler.activity.getResources().getString(R.string.send_fail), Toast.LENGTH_SHORT).show();
      this.handler.activity.finish();
   }
}
