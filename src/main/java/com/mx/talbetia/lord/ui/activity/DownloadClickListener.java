/*
 * Handles a tap on one row of GameActivtiy's game list, reading that row's map from gameItems by
 * the captured position. An installed game with status 4 is opened through an explicit intent
 * naming its package and start page. Otherwise, status 0 or 3 starts a download through
 * DownloadLauncher, sets the row's status to 1 and refreshes the list. If gameAdapter is still
 * null, a new adapter is created and attached to gameList. Any other status is ignored.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.view.View;

import java.util.Map;

import com.mx.talbetia.lord.common.update.DownloadLauncher;

class DownloadClickListener implements View.OnClickListener {

	private final int position;
	final GameActivtiy.GameListAdapter adapter;

	DownloadClickListener(GameActivtiy.GameListAdapter gameListAdapter,
			int index) {
		adapter = gameListAdapter;
		position = index;
	}

	@Override
	public void onClick(View v) {
		String fileName = (String) ((Map) adapter.activity.gameItems.get(position))
				.get("fileName");
		String packageName = (String) ((Map) adapter.activity.gameItems.get(position))
				.get("packageNames");
		String startPage = (String) ((Map) adapter.activity.gameItems.get(position))
				.get("startpages");
		String url = (String) ((Map) adapter.activity.gameItems.get(position)).get(
				"urls");
		if (adapter.activity.installed[position]
				&& (adapter.activity.statuses[position] == 4)) { // 已安裝 ,開啟遊戲
			Intent it = new Intent(Intent.ACTION_VIEW);
			// FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps the launched game out of the recent-tasks
			// list.
			it.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			it.setClassName(packageName, startPage);
			adapter.activity.startActivity(it);
		} else {
			if (adapter.activity.statuses[position] == 0
					|| (adapter.activity.statuses[position] == 3)) {
				DownloadLauncher.start2(adapter.activity, url,
						adapter.activity.statusHandler, fileName,
						position);
				adapter.activity.statuses[position] = 1; // 正在下載
				if (adapter.activity.gameAdapter == null) {
					adapter.activity.gameAdapter = adapter.activity.new GameListAdapter(
							adapter.activity);
					adapter.activity.gameList
							.setAdapter(adapter.activity.gameAdapter);
				} else {
					adapter.activity.gameAdapter.notifyDataSetChanged();
				}
			}
		}
	}
}
