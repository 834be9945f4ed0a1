/*
 * Gson TypeToken subclass capturing HashMap<String, Object> for parsing, also holding a
 * PullDoorView.
 */
package com.mx.talbetia.lord.ui.view;

import java.util.HashMap;

class PullDoorMapTask extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {
	final PullDoorView pullDoorView;
	PullDoorMapTask(PullDoorView pullDoorView){
		this.pullDoorView = pullDoorView;
	}
}
