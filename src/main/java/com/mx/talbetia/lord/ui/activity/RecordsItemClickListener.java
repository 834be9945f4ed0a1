/*
 * Opens the announced record behind one list row on a click. After a 0.7 scale animation on the
 * clicked view it passes cid, the token and the row's bcidnumber to
 * IRecordsAnnouncedListActivity.openAnnouncedRecord. The row is looked up by index in the list
 * captured at construction.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;

import java.util.ArrayList;

class RecordsItemClickListener implements View.OnClickListener {
    final IRecordsAnnouncedListActivity activity;
    private final ArrayList list;
    private final int position;
    private final String cid;
    private final String token;

    RecordsItemClickListener(IRecordsAnnouncedListActivity activity, ArrayList list, int position, String cid, String token) {
        this.activity = activity;
        this.list = list;
        this.position = position;
        this.cid = cid;
        this.token = token;
    }

    @Override
    public void onClick(View view) {
        // A null list, or a row whose bcidnumber is missing or empty, makes the click do nothing.
        if(list != null && ((LinkedTreeMap)this.list.get(position)).get("bcidnumber") != null && !((LinkedTreeMap)this.list.get(position)).get("bcidnumber").equals("")) {
            PhoneMapUtils.startScaleAnimation(view, 0.7F);
            this.activity.openAnnouncedRecord(cid, this.token, ((LinkedTreeMap)this.list.get(position)).get("bcidnumber").toString());
        }
    }
}
