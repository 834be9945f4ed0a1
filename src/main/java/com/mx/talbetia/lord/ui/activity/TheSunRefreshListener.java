/*
 * Starts a fresh load of the sun list on pull-down unless a load is already running; isRefreshing
 * is set here and cleared by TheSunLoadCallback when the load ends.
 */
package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;
import common.Constants;

class TheSunRefreshListener implements NewPullToRefreshView.OnHeaderRefreshListener {
   final TheSunActivity activity;


   TheSunRefreshListener(TheSunActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onRefresh(NewPullToRefreshView view) {
      if(!this.activity.isRefreshing) {
         this.activity.isRefreshing = true;
         this.activity.loadSunList("", Constants.userId, "", "", null, true);
      }

   }
}
