/*
 * Builds the activity's object-storage client from the private configuration returned by
 * OssPrivateDataTask. This happens only when the task reports code 1000 with a non-empty map. On
 * any other result, and on failure, ossClient keeps its previous value.
 */
package com.mx.talbetia.lord.ui.activity;

import app.order.task.OssPrivateDataTask;
import callback.TaskCallback;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;

class OssConfigCallback implements TaskCallback {
   final ShearPicturesActivity activity;
   private final OssPrivateDataTask result;


   OssConfigCallback(ShearPicturesActivity activity, OssPrivateDataTask result) {
      this.activity = activity;
      this.result = result;
   }

   @Override
   public void onSuccess() {
      if(this.result.resultCode == 1000 && this.result.privateData != null && this.result.privateData.size() != 0) {
         // The map values land in fields of other names. "endpoint" goes to ossAccessKey and
         // becomes the client endpoint. "accessKeyId" goes to ossSecret and "accessKeySecret" to
         // ossBucket, and together these two form the credentials. "bucket" goes to ossObjectName.
         this.activity.ossAccessKey = this.result.privateData.get("endpoint");
         this.activity.ossSecret = this.result.privateData.get("accessKeyId");
         this.activity.ossBucket = this.result.privateData.get("accessKeySecret");
         this.activity.ossObjectName = this.result.privateData.get("bucket");
         OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(this.activity.ossSecret, this.activity.ossBucket);
         ClientConfiguration config = new ClientConfiguration();
         // The client gets fifteen-second connect and socket timeouts, at most five concurrent
         // requests, and two retries per failed request.
         config.setConnectionTimeout(15000);
         config.setSocketTimeout(15000);
         config.setMaxConcurrentRequest(5);
         config.setMaxErrorRetry(2);
         OSSLog.enableLog();
         this.activity.ossClient = new OSSClient(this.activity.getApplicationContext(), this.activity.ossAccessKey, credentialProvider, config);
      }

   }

   @Override
   public void onFailure() {}
}
