/*
 * Receives the result of the ad request and rebuilds the banner from it. On a success with code
 * 1000 and a non-empty result, it copies the "url" and "ad" entries into the fragment. It then
 * builds the banner views and dots, attaches the adapter and page listener, and sets bannerReady,
 * which lets the rotation thread start turning pages.
 */
package com.mx.talbetia.lord.ui.activity;

import java.util.ArrayList;

import callback.TaskCallback;
import com.google.gson.internal.LinkedTreeMap;
import app.store.task.PayWayTask;

/**
 * Holds the fragment and the task so that onSuccess can read the task's code and result maps after
 * it finishes.
 */
final class AdLoadCallback implements TaskCallback {
	
	final PanicBuyingFragment owner;
	

	private final PayWayTask requestTask;
	
	public AdLoadCallback(PanicBuyingFragment panicBuyingFragment,PayWayTask task){
		
		owner=panicBuyingFragment;
		requestTask=task;
	}
	
	@Override
	public void onSuccess() {
		
		if((requestTask.code==1000)&&(requestTask.result!=null)&&!requestTask.result.equals("")){

			if((requestTask.result.get("url")!=null)&&!requestTask.result.get("url").equals("")){
							
				 // Kept as the address that the play introduction button opens.
				 owner.adUrl=requestTask.result.get("url").toString();
			}
			 
			if((requestTask.result.get("ad")!=null)&&!requestTask.result.get("ad").equals("")){
					
				 // Unchecked cast, so the "ad" entry must be a list of string maps or later reads
				 // fail.
				 owner.adList=(ArrayList<LinkedTreeMap<String, String>>) requestTask.result.get("ad");
			}
			 
			// Views must come before dots, because buildBannerDots sizes its array from the view
			// list.
			owner.buildBannerViews();
			owner.buildBannerDots();
			
			owner.bannerPager.setAdapter(owner.bannerAdapter);
			owner.bannerPager.setOnPageChangeListener(owner.new BannerPageChangeListener());
			// Set last so that the rotation loop sees the dots and the adapter already in place.
			owner.bannerReady=true;
			
		}//if	
	}//onSuccess

	@Override
	public void onFailure() {
		
	}	
}
