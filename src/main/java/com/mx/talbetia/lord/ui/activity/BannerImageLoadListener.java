/*
 * Applies a fixed scale type to a banner ImageView at every stage of an image load. The View
 * argument is cast to ImageView, and a null view is skipped. When loading completes,
 * adjustViewBounds is switched on so the view can size itself to the bitmap's aspect ratio; when
 * loading is cancelled, it is switched off.
 */
package com.mx.talbetia.lord.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class BannerImageLoadListener implements ImageLoadingListener {
	
	final PanicBuyingFragment owner;

		private final ScaleType scaleType;
		
		public BannerImageLoadListener(PanicBuyingFragment panicBuyingFragment,ScaleType scType){
			
			owner=panicBuyingFragment;
			scaleType=scType;
		}
		/**
		 * Setting the scale type here keeps the placeholder and the final image scaled the same
		 * way.
		 */
		@Override
		public void onLoadingStarted(String arg0, View arg1) {
			ImageView imgView=(ImageView) arg1;
			if(imgView!=null){
				
				imgView.setScaleType(scaleType);
				
			}
		}

		@Override
		public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
			
			ImageView imgView=(ImageView) arg1;
			if(imgView!=null){
				
				imgView.setScaleType(scaleType);
				
			}
		}

		/**
		 * adjustViewBounds is switched on only once a bitmap exists to size against.
		 */
		@Override
		public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
			
			ImageView imgView=(ImageView) arg1;
			if(imgView!=null){
				
				imgView.setAdjustViewBounds(true);
				imgView.setScaleType(scaleType);
				
			}
		}

		/**
		 * A cancelled load gets bounds adjustment turned off again, so a reused view does not keep
		 * the bitmap's sizing.
		 */
		@Override
		public void onLoadingCancelled(String arg0, View arg1) {
			
			ImageView imgView=(ImageView) arg1;
			if(imgView!=null){
				
				imgView.setAdjustViewBounds(false);
				imgView.setScaleType(scaleType);
				
			}
		}
	}
