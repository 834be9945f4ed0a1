/*
 * Drives paging for PanicBuyingFragment. When the list comes to rest at its end, it asks the owner
 * to load the next page, keyed by the bid of the last entry in the shared
 * GlobalState.pendingItems2 list. The owner's hasMore and isLoading flags act as the gate. The
 * owner's loadGoodsList and loadingLayout are used directly.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import common.Constants;
import common.GlobalState;

//load more listener
class PanicBuyingFragmentScrollListener implements OnScrollListener {
	
	final PanicBuyingFragment owner;
	PanicBuyingFragmentScrollListener(PanicBuyingFragment panicBuyingFragment) {
		owner=panicBuyingFragment;
	}
	
	/**
	 * Loads more only when scrolling stops with the last row, footer included, visible, a page
	 * already loaded, more expected and nothing loading. The last item's bid is the paging cursor.
	 * An empty list or a missing bid loads nothing.
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only the idle state is acted on, so a fling that passes the end without stopping there
		// loads nothing.
		if (scrollState== OnScrollListener.SCROLL_STATE_IDLE){
			
			if((view.getLastVisiblePosition()==(view.getCount()-1))&&(GlobalState.pendingItems2!=null)&&owner.hasMore&&!owner.isLoading){
					
					if(GlobalState.pendingItems2.size()==0) return;
					
					if((GlobalState.pendingItems2.get(GlobalState.pendingItems2.size()-1).get("bid")==null)
							||GlobalState.pendingItems2.get(GlobalState.pendingItems2.size()-1).get("bid").equals("")) return;
					
					// Set before the request, so another idle event during the load finds
					// isLoading true and returns. No further page is asked for until isLoading is
					// cleared elsewhere.
					owner.isLoading=true;
					owner.loadingLayout.setVisibility(View.VISIBLE);
					owner.loadGoodsList(GlobalState.pendingItems2.get(GlobalState.pendingItems2.size()-1).get("bid").toString(),
							Constants.userId,
							"DOWN",
							null, null, false);
			}//if

			
		}//if
		
	}//onScrollStateChanged
	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
	}
}
