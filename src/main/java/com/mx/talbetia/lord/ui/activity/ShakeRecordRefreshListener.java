/*
 * Pull-down refresh for the record list: sets the activity's loading flag and reloads records with
 * the user id and token.
 */
package com.mx.talbetia.lord.ui.activity;

import common.Constants;
import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;

/**
 * 下拉更新中奖记录实现类
 */
class ShakeRecordRefreshListener implements NewPullToRefreshView.OnHeaderRefreshListener {
	final ShakeRecordListActivity activity;
	
	ShakeRecordRefreshListener(ShakeRecordListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(NewPullToRefreshView view) {
		// A pull during a running load is ignored, not queued.
		if (! activity.loading) {
			activity.loading = true;
			activity.requestRecords("", Constants.userId, activity.token, "", "", null, true);
		}
	}
}
