/*
 * Reloads MessageBoxActivity's messages on what == 0, the message MessageBoxSubmitCallback sends
 * after a question is accepted; it clears messageItems first, skipping a null list, then calls
 * loadMessages.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Message;

class MessageBoxHandler extends Handler {
    final MessageBoxActivity activity;

    MessageBoxHandler(MessageBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what){
            case 0:
                if (activity.messageItems != null) {
                    activity.messageItems.clear();
                }
                activity.loadMessages();
        }

    }
}
