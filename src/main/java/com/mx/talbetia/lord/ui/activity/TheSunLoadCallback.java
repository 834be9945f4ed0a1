/*
 * Applies one page load of the sun list to TheSunActivity. Code 1000 shows the shared
 * GlobalState.pendingItems2 list and allows further loads. Any other code stops further loads and
 * shows the no-goods view.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.Toast;

import app.store.task.VipGoodsListTask;
import callback.TaskCallback;
import com.mx.store8172.R;
import common.GlobalState;

class TheSunLoadCallback implements TaskCallback {
   final TheSunActivity activity;
   private final VipGoodsListTask result;


   TheSunLoadCallback(TheSunActivity activity, VipGoodsListTask result) {
      this.activity = activity;
      this.result = result;
   }

   @Override
   public void onSuccess() {
      // The pull-to-refresh header is closed first, whatever the outcome.
      this.activity.refreshView.onRefreshComplete();
      if(this.result.resultCode == 1000) {
         this.activity.canLoadMore = true;
         this.activity.noGoodsView.setVisibility(View.GONE);
         // The adapter wraps the shared list once, so later pages only need a redraw.
         if(this.activity.adapter == null) {
            this.activity.adapter = this.activity.new SunListAdapter(this.activity, (java.util.ArrayList) GlobalState.pendingItems2);
            this.activity.listView.setAdapter(this.activity.adapter);
         } else {
            this.activity.adapter.notifyDataSetChanged();
         }
      } else {
         this.activity.canLoadMore = false;
         this.activity.noGoodsView.setVisibility(View.VISIBLE);
      }

      // Clearing isRefreshing reopens both the pull-down refresh and the scroll-to-end load, which
      // TheSunRefreshListener and TheSunScrollListener guard with this flag.
      this.activity.isRefreshing = false;
      this.activity.loadingLayout.setVisibility(View.GONE);
   }

   @Override
   public void onFailure() {
      this.activity.refreshView.onRefreshComplete();
      Toast.makeText(this.activity, this.activity.getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
      // A failure also stops paging but leaves the no-goods view as it was.
      this.activity.canLoadMore = false;
      this.activity.isRefreshing = false;
      this.activity.loadingLayout.setVisibility(View.GONE);
   }
}
