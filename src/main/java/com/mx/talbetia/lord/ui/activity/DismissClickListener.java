/*
 * Closes the gold-drop popup: it removes the container's children first, which takes the animation
 * view out of the layout, and then dismisses the fragment's popupWindow.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

 class DismissClickListener implements OnClickListener {
	  
	  	final PanicBuyingFragment owner;

	  	private final LinearLayout container;
		
		public DismissClickListener(PanicBuyingFragment panicBuyingFragment,LinearLayout layout1){
			
			owner=panicBuyingFragment;
			container=layout1;
		}  
	    
	    public void onClick(View view) { 
	    	
	    	 // A null container is skipped, but owner.popupWindow must already be set, as
	    	 // showDropPopup does before it creates this listener.
	    	 if (container!=null) container.removeAllViews();
	    	 
	         owner.popupWindow.dismiss();
	    }  
	      
  }
