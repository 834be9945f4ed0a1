/*
 * Deletes the address being edited once the user confirms a prompt. onConfirm builds a "UAD"
 * request holding the address id, the token from GlobalState.selectedItem and the user id, encodes
 * it with RequestEncoder, and runs a DeleteAddressTask whose result goes to a DeleteCallback.
 * Cancelling does nothing.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.ViewGroup;

import app.tasks.primary.DeleteAddressTask;
import callback.ConfirmCallback;
import callback.TaskCallback;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.store8172.R;
import common.Constants;
import common.GlobalState;

import java.util.HashMap;

class AddressRefreshCallback implements ConfirmCallback {
    final AddressEditActivity activity;
    AddressRefreshCallback(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        HashMap<String, Object> map1 = new HashMap<String, Object>();
        map1.put("id", activity.addressId);
        // GlobalState.selectedItem must be non-null here, or this line throws before any request
        // is sent.
        map1.put("token", (String) GlobalState.selectedItem.get("token"));
        map1.put("uid", Constants.userId);
        HashMap<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("request", "UAD");
        requestMap.put("param", map1);
        String str = RequestEncoder.encode(requestMap);
        DeleteAddressTask deleteAddressTask = new DeleteAddressTask("", activity,
                (ViewGroup) activity.findViewById(R.id.address_detail_layout), str);
        // Passes this confirm callback to DeleteCallback, which can reach the activity through the
        // activity field.
        deleteAddressTask.execute(new TaskCallback[]{new DeleteCallback(this)});
    }

    @Override
    public void onCancel() {
    }
}
