/*
 * Runs on the detail activity's thread and reacts to message 1 by showing the chosen attribute
 * text. When a non-empty "gid" is given, it also clears the shared selection state and reloads the
 * goods info for that gid.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import common.Constants;
import common.GlobalState;
import com.mx.store8172.R;

class DetailHandler extends Handler {
	final GoodsDetailActivity activity;

	DetailHandler(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		try {
			switch (msg.what) {
			// Only message code 1 is handled; any other code falls through and is ignored.
			case 1:
				Bundle data = msg.getData();
				String str = data.getString("gid");
				activity.shopAttributesText.setText(new StringBuilder(
						String.valueOf(activity.getResources().getString(
								R.string.the_selected_attributes)))
						.append(str).toString());
				// The shared entry and image names are cleared before the reload, so the load
				// callback fills them afresh rather than mixing them with the old goods.
				if (str != null && !str.equals("")) {
					GlobalState.selectedEntry.clear();
					GlobalState.names.clear();
					activity.loadGoodsInfo(activity.goodsId,
							Constants.userId, str);
				}
				break;
			}
		} catch (Exception e) {
			// Any exception here, for example from a missing field, is printed and swallowed, so
			// the handler keeps running.
			e.printStackTrace();
		}
	}
}
