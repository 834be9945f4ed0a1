/*
 * Renders the result of an address-list request into AddressActivity by reading the task's
 * resultCode and addresses after it finishes. Code 1000 shows the list with a new adapter. Code
 * 1001 shows the empty layout and empties the list. A failed request hands the addresses to
 * ErrorReporter with no root view.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import app.goods.AddressListAdapter;
import app.tasks.primary.AddressListTask;
import callback.TaskCallback;
import com.mx.talbetia.lord.common.util.ErrorReporter;
import com.mx.store8172.R;

class AddressCallback implements TaskCallback {
    AddressCallback(AddressActivity addressactivity, AddressListTask addresslisttask) {
        addressActivity = addressactivity;
        result = addresslisttask;
    }

    public void onSuccess() {
        if(result.resultCode == 1000) {
            addressActivity.noAddressLayout.setVisibility(View.GONE);
            addressActivity.addressListView.setVisibility(View.VISIBLE);
            // When the activity was opened with from equal to "0", the adapter also receives the
            // activity's id. Any other value, including null, uses the two-argument adapter.
            if(addressActivity.from != null && addressActivity.from.equals("0")) {
                addressActivity.adapter = new AddressListAdapter(addressActivity, result.addresses, addressActivity.id);
                addressActivity.addressListView.setAdapter(addressActivity.adapter);
            } else {
                addressActivity.adapter = new AddressListAdapter(addressActivity, result.addresses);
                addressActivity.addressListView.setAdapter(addressActivity.adapter);
            }
        } else if(result.resultCode == 1001) {
            addressActivity.noAddressLayout.setVisibility(View.VISIBLE);
            addressActivity.addressListView.setVisibility(View.GONE);
            // removeAll on the list itself empties it, so an adapter built on this same list shows
            // zero rows after notifyDataSetChanged.
            if(result.addresses != null)
                result.addresses.removeAll(result.addresses);
            if(addressActivity.adapter != null)
                addressActivity.adapter.notifyDataSetChanged();
        }
    }

    public void onFailure() {
        (new ErrorReporter()).report(null, R.id.address_layout, result.addresses, 1);
    }

    final AddressActivity addressActivity;
    private final AddressListTask result;
}
