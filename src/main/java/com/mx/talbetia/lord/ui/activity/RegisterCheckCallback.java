/*
 * After the welcome screen's task succeeds, decides whether to call RepushSender. A call is made
 * only when a selected item with a non-empty "token" exists and the stored "regjf" and "regjfnum"
 * preferences are exactly "Y" and "N". Failure does nothing.
 */
package com.mx.talbetia.lord.ui.activity;

import callback.TaskCallback;
import common.GlobalState;
import net.RepushSender;

import com.mx.talbetia.lord.common.util.AppPrefs;

class RegisterCheckCallback implements TaskCallback {
	
	final WelcomeActivity activity;

	RegisterCheckCallback(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure() {
	}

	@Override
	public void onSuccess() {
		// Null map, null token and empty token all skip the check.
		if (!(GlobalState.selectedItem == null || GlobalState.selectedItem.get("token") == null || GlobalState.selectedItem.get("token").length() == 0)) {
			String regJF = AppPrefs.getInstance().getPreferences().getString("regjf", "");
			String isRegJF = AppPrefs.getInstance().getPreferences().getString("regjfnum", "");
			// Both preferences default to "", so a missing value never matches and nothing is
			// sent.
			if ((regJF != null && !regJF.equals("")) && (regJF.equals("Y") && (isRegJF != null && !isRegJF.equals("") && isRegJF.equals("N")))) {
				RepushSender.sendRepush(activity);
			}
		}
	}
}
