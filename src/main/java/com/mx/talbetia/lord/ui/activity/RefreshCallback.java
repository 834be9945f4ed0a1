/*
 * Applies a goods list response to the fragment. On both outcomes it ends the pull refresh, clears
 * isLoading, hides the loading footer and sets hasMore. On success it shows the empty text for a
 * non-1000 code or an empty list, then creates the list adapter once or refreshes it.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.mx.store8172.R;

import app.goods.PanicBuyingRoundAdapter;
import app.store.task.VipGoodsListTask;
import callback.TaskCallback;
import common.GlobalState;

final class RefreshCallback implements TaskCallback {
	
	final PanicBuyingFragment owner;

		private final VipGoodsListTask requestTask;
		
		public RefreshCallback(PanicBuyingFragment panicBuyingFragment,VipGoodsListTask task){
			
			owner=panicBuyingFragment;
			requestTask=task;
		}
		@Override
		public void onSuccess() {
			owner.pullToRefreshView.onRefreshComplete();
			owner.isLoading=false;
			
			// GlobalState.pendingItems2 is read as non-null whenever the code is 1000.
			if(requestTask.resultCode==1000){
				
				owner.hasMore=true;
				owner.noGoodsText.setVisibility(View.GONE);
                // 如果list为空,则显示   
                 if (GlobalState.pendingItems2.size()==0) {   
                	 owner.noGoodsText.setVisibility(View.VISIBLE);   
               }else{   
            	   
            		 owner.noGoodsText.setVisibility(View.GONE);   
                       
               }   
				
			}//if
			else {
				
			     owner.hasMore=false;
			     owner.noGoodsText.setVisibility(View.VISIBLE);
			}//else
			
			// A null adapter, after onCreateView or onStart, means a new adapter is built over the
			// current pendingItems2.
			if(owner.goodsAdapter==null){
				
				owner.goodsAdapter=new PanicBuyingRoundAdapter(owner.context, GlobalState.pendingItems2);
				owner.goodsListView.setAdapter(owner.goodsAdapter);
			}//if
			else{
				
				owner.goodsAdapter.notifyDataSetChanged();
			}//else
			
			owner.loadingLayout.setVisibility(View.GONE);
		}//onSuccess

		@Override
		public void onFailure() {
			
			// Shows a failure toast, then puts the same loading and empty-text state in place as a
			// non-1000 code.
			Toast.makeText(owner.context, owner.getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
			//on failure
			owner.pullToRefreshView.onRefreshComplete();
			owner.loadingLayout.setVisibility(View.GONE);
			owner.noGoodsText.setVisibility(View.VISIBLE);
			
			owner.hasMore=false;
			owner.isLoading=false;
		}	
	}
