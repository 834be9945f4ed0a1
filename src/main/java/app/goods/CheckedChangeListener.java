/*
 * Copies four fields of the checked address row into a new map and then leaves the list.
 */
package app.goods;

import android.app.Activity;
import android.widget.CompoundButton;

import com.google.gson.internal.LinkedTreeMap;
import common.GlobalState;

/**
 * Pick mode of the address list: checking a row makes its address the chosen one
 * (GlobalState.selectedPair, with the row's "id" under "aid") and closes the picker, so the
 * order screen shows it when it comes back.
 */
class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final AddressListAdapter adapter;
	private final int position;

	CheckedChangeListener(AddressListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// An uncheck event, a null list or a position at or past the end of the list leaves
		// selectedPair untouched.
		if (!isChecked || adapter.items == null || position >= adapter.items.size()) {
			return;
		}
		LinkedTreeMap<String, String> item = adapter.items.get(position);
		// A new map replaces selectedPair instead of being edited in place, so code that kept the
		// previous map still sees the old address.
		GlobalState.selectedPair = new LinkedTreeMap<String, String>();
		GlobalState.selectedPair.put("address", item.get("address"));
		GlobalState.selectedPair.put("aid", item.get("id"));
		GlobalState.selectedPair.put("phone", item.get("phone"));
		GlobalState.selectedPair.put("receiver", item.get("receiver"));
		// Outside an Activity there is nothing to finish, so the list is only redrawn.
		if (adapter.context instanceof Activity) {
			((Activity) adapter.context).finish();
		} else {
			adapter.notifyDataSetChanged();
		}
	}
}
