/*
 * Shows the result of MessageBoxActivity's messageTask and records the loaded message ids in
 * AppPrefs. For code 1000 it builds a new MessageAdapter when there are messages and hides the
 * list when there are none, then stores the id list as text under OLD_MESID and its size under
 * OMESID. Code 1001 hides the list, and any other code leaves the screen unchanged.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

import callback.TaskCallback;
import com.mx.talbetia.lord.common.util.AppPrefs;
import com.google.gson.internal.LinkedTreeMap;
import app.goods.MessageAdapter;
import com.mx.store8172.R;

class MessageBoxLoadCallback implements TaskCallback {
    final MessageBoxActivity activity;

    MessageBoxLoadCallback(MessageBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Copied before the code check, so messageItems holds this load's goods even when the list
        // ends up hidden.
        this.activity.messageItems = this.activity.messageTask.goods;
        if(this.activity.messageTask.resultCode == 1000) {
            this.activity.messageList.setVisibility(View.VISIBLE);
            if(this.activity.messageItems != null && this.activity.messageItems.size() != 0) {
                this.activity.messageAdapter = new MessageAdapter(this.activity, this.activity.messageItems, this.activity.handler);
                this.activity.messageList.setAdapter(this.activity.messageAdapter);
            } else {
                this.activity.messageList.setVisibility(View.GONE);
            }

            // messageTexts is not cleared here, so each load appends its ids after whatever is
            // already in it.
            for(int i = 0; this.activity.messageItems != null && i < this.activity.messageItems.size(); i++) {
                this.activity.messageTexts.add((String)((LinkedTreeMap)this.activity.messageItems.get(i)).get("id"));
            }
            AppPrefs.getInstance().getEditor().putString("OLD_MESID", this.activity.messageTexts.toString()).commit();

            // The count is stored as a string, so two ids in messageTexts are saved as "2".
            AppPrefs.getInstance().getEditor().putString("OMESID", String.valueOf(this.activity.messageTexts.size())).commit();
        } else if(this.activity.messageTask.resultCode == 1001) {
            this.activity.messageList.setVisibility(View.GONE);
        }

    }

    @Override
    public void onFailure() {
        // Failure only reveals the no_message view; the list keeps whatever visibility it had.
        this.activity.findViewById(R.id.no_message).setVisibility(View.VISIBLE);
    }
}
