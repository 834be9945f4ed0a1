/*
 * Handler for IndianaRecordsListActivity that shows a choice dialog when it receives a message
 * with what == 1. The message Bundle carries cid, bid and token; the negative button hands them to
 * VideoRecordDialogListener and the positive button to PhotoSelectDialogListener, each of which
 * starts its own screen with those values.
 */
package com.mx.talbetia.lord.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mx.store8172.R;

class IndianaPickerHandler extends Handler {
    final IndianaRecordsListActivity activity;

    IndianaPickerHandler(IndianaRecordsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            case 1:
                Bundle data = message.getData();
                final String cid = data.getString("cid");
                final String bid = data.getString("bid");
                final String token = data.getString("token");
                (new AlertDialog.Builder(this.activity)).setTitle(this.activity.getResources().getString(R.string.the_sun2) + "...").setNegativeButton(this.activity.getResources().getString(R.string.the_video), new VideoRecordDialogListener(this, cid, bid, token)).setPositiveButton(this.activity.getResources().getString(R.string.photo_picture), new PhotoSelectDialogListener(this, cid, bid, token)).show();
        }

        // Runs for every message, including any what value that has no case above.
        super.handleMessage(message);
    }
}
