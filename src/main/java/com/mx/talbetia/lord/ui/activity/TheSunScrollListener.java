/*
 * Watches scrolling of the sun list for two things. It releases the video player when the playing
 * row leaves the screen, and it requests the next page when scrolling stops at the last row.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AbsListView;

import com.mx.talbetia.lord.ui.view.videoview.VideoPlayerManager;
import common.Constants;
import common.GlobalState;

class TheSunScrollListener implements AbsListView.OnScrollListener {
   final TheSunActivity activity;


   TheSunScrollListener(TheSunActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      // stop the video once its row scrolls out of sight
      if((this.activity.playingPosition < this.activity.listView.getFirstVisiblePosition() || this.activity.playingPosition > this.activity.listView.getLastVisiblePosition()) && this.activity.isPlaying) {
         // Setting -1 and clearing isPlaying marks that no row is playing. Because -1 is always
         // below the first visible position, the isPlaying test is what keeps this block from
         // repeating on every later scroll event.
         this.activity.playingPosition = -1;
         this.activity.isPlaying = false;
         this.activity.adapter.notifyDataSetChanged();
         VideoPlayerManager.release();
      }

   }

   @Override
   public void onScrollStateChanged(AbsListView view, int scrollState) {
      // Scroll state 0 is idle. A page is requested only when the last row is visible, paging is
      // allowed, no load is running, and the last loaded item has an id, which becomes the anchor
      // for the "DOWN" request.
      if(scrollState == 0 && view.getLastVisiblePosition() == view.getCount() - 1 && GlobalState.pendingItems2 != null && this.activity.canLoadMore && !this.activity.isRefreshing && GlobalState.pendingItems2.size() != 0 && GlobalState.pendingItems2.get(GlobalState.pendingItems2.size() - 1).get("id") != null && !GlobalState.pendingItems2.get(GlobalState.pendingItems2.size() - 1).get("id").equals("")) {
         // The flag is set before the request so further idle events cannot start a second load;
         // TheSunLoadCallback clears it and hides the loading layout.
         this.activity.isRefreshing = true;
         this.activity.loadingLayout.setVisibility(View.VISIBLE);
         this.activity.loadSunList(GlobalState.pendingItems2.get(GlobalState.pendingItems2.size() - 1).get("id").toString(), Constants.userId, null, "DOWN", null, false);
      }

   }
}
