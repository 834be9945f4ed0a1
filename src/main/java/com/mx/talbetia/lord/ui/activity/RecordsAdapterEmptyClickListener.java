/*
 * Click listener created with an IRecordsAnnouncedListActivity.RecordsAdapter, which it keeps in
 * its adapter field; its onClick takes no action on the clicked view.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

class RecordsAdapterEmptyClickListener implements View.OnClickListener {
    final IRecordsAnnouncedListActivity.RecordsAdapter adapter;

    RecordsAdapterEmptyClickListener(IRecordsAnnouncedListActivity.RecordsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}
