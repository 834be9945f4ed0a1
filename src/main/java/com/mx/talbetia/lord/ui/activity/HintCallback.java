/*
 * Callback for the hint request that holds the task and the view the popup is anchored to.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

import app.order.task.AlipayRequestTask;
import callback.TaskCallback;

//shows the drop popup when the hint request succeeds
final class HintCallback implements TaskCallback {
	
	final PanicBuyingFragment owner;

		private final AlipayRequestTask hintTask;
		private final View anchorView;
		
		public HintCallback(PanicBuyingFragment panicBuyingFragment,AlipayRequestTask task,View directView){
			
			owner=panicBuyingFragment;
			hintTask=task;
			anchorView=directView;
			
		}
		
		@Override
		public void onSuccess() {

			// Only result code 1000 opens the popup, with the stored anchor; any other code, and
			// onFailure, leave the screen unchanged.
			if(hintTask.resultCode==1000){
				
				owner.showDropPopup(anchorView,true);
			}
			
			
		}
		@Override
		public void onFailure() {
			
		}
		
}
