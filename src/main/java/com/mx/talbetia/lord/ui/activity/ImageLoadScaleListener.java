/*
 * Image-loading callback that applies one fixed scale type, chosen at construction, to the target
 * view at every stage of a load: start, success, failure and cancel. The view is cast to ImageView
 * and skipped when null. It also sets adjustViewBounds: on after a successful load and off after a
 * cancelled one, while start and failure leave that setting unchanged.
 */
package com.mx.talbetia.lord.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadScaleListener implements ImageLoadingListener {
   final ShakeRecordListActivity activity;
   private final ImageView.ScaleType scaleType;


   ImageLoadScaleListener(ShakeRecordListActivity activity, ImageView.ScaleType scaleType) {
      this.activity = activity;
      this.scaleType = scaleType;
   }

   @Override
   public void onLoadingStarted(String imageUri, View view) {
      ImageView imageView = (ImageView)view;
      if(imageView != null) {
         imageView.setScaleType(this.scaleType);
      }

   }

   @Override
   public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
      ImageView imageView = (ImageView)view;
      if(imageView != null) {
         // Lets the view resize to the loaded bitmap's aspect ratio.
         imageView.setAdjustViewBounds(true);
         imageView.setScaleType(this.scaleType);
      }

   }

   @Override
   public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
      ImageView imageView = (ImageView)view;
      if(imageView != null) {
         imageView.setScaleType(this.scaleType);
      }

   }

   @Override
   public void onLoadingCancelled(String imageUri, View view) {
      ImageView imageView = (ImageView)view;
      if(imageView != null) {
         imageView.setAdjustViewBounds(false);
         imageView.setScaleType(this.scaleType);
      }

   }
}
