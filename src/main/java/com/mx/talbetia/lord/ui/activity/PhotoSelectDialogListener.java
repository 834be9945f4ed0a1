/*
 * Positive button of IndianaPickerHandler's choice dialog: it dismisses the dialog and opens
 * SelectorActivity from the handler's IndianaRecordsListActivity, passing cid, bid and token as
 * intent extras under the same names they had in the handler's message Bundle.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.mx.talbetia.sdk.photoselector.activity.SelectorActivity;

class PhotoSelectDialogListener implements DialogInterface.OnClickListener {
    final IndianaPickerHandler handler;
    private final String cid;
    private final String bid;
    private final String token;

    PhotoSelectDialogListener(IndianaPickerHandler handler, String cid, String bid, String token) {
        this.handler = handler;
        this.cid = cid;
        this.bid = bid;
        this.token = token;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(this.handler.activity, SelectorActivity.class);
        intent.putExtra("cid", this.cid);
        intent.putExtra("bid", this.bid);
        intent.putExtra("token", this.token);
        this.handler.activity.startActivity(intent);
    }
}
