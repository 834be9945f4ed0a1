/*
 * Handles the popup button that leads to the records list: it clears the popup container,
 * dismisses owner.popupWindow and starts IndianaRecordsListActivity from the fragment's context.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

class RecordsClickListener implements OnClickListener {   

		final PanicBuyingFragment owner;

    
	private final LinearLayout container;
	
	public RecordsClickListener(PanicBuyingFragment panicBuyingFragment,LinearLayout layout1){
		
		owner=panicBuyingFragment;
		container=layout1;
	}   
  
    /**
     * The popup must be dismissed before the new activity starts, and popupWindow must already be
     * set, as showDropPopup does before it creates this listener.
     */
    public void onClick(View view) {  
    
    	 if (container!=null)
		 {
    		 
    		  container.removeAllViews();
		 }
    	 
         owner.popupWindow.dismiss();
         
         Intent recordsIntent=new Intent(owner.context,IndianaRecordsListActivity.class);
         owner.startActivity(recordsIntent);
    }  
}
