/*
 * On message 1, uploads the value in the activity's sourceType field as the user's "logo" through
 * an "UPHEAD" request, or abandons the screen when that value is empty. The request parameters are
 * nested under "param" and encoded with RequestEncoder before UploadTask runs. ShearUploadCallback
 * then handles the outcome and the progress dialog.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.order.task.UploadTask;
import callback.TaskCallback;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.store8172.R;
import common.Constants;
import common.GlobalState;

import java.util.HashMap;

class ShearPicturesHandler extends Handler {
   final ShearPicturesActivity activity;


   ShearPicturesHandler(ShearPicturesActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch(msg.what) {
      case 1:
         if(this.activity.sourceType != null && !this.activity.sourceType.equals("") && this.activity.sourceType.length() != 0) {
            HashMap taskArgs = new HashMap();
            taskArgs.put("uid", Constants.userId);
            // GlobalState.selectedItem must be non-null here, since its token is read without a
            // check.
            taskArgs.put("token", GlobalState.selectedItem.get("token"));
            taskArgs.put("logo", this.activity.sourceType);
            HashMap requestParams = new HashMap();
            requestParams.put("request", "UPHEAD");
            requestParams.put("param", taskArgs);
            String encodedJson = RequestEncoder.encode(requestParams);
            UploadTask uploadTask = new UploadTask("", null, null, encodedJson);
            uploadTask.execute(new TaskCallback[]{new ShearUploadCallback(this, uploadTask)});
         } else {
            // With nothing to upload, the progress dialog is closed and cleared, the failure
            // message is shown, and the activity is finished.
            if(this.activity.progressDialog != null) {
               this.activity.progressDialog.dismiss();
               this.activity.progressDialog = null;
            }

            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.send_fail), Toast.LENGTH_SHORT).show();
            this.activity.finish();
         }
      default:
      }
   }
}
