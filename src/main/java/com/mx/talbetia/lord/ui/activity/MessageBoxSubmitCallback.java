/*
 * Handles the reply to a question sent from MessageBoxActivity's input dialog. When the
 * MessageConsultingTask result is 1000 it shows a confirmation toast, refreshes the adapter, asks
 * the activity's handler to reload the messages and closes the dialog. Any other result, or a
 * failed task, shows submit_failure and leaves the dialog open.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import app.store.task.MessageConsultingTask;
import callback.TaskCallback;
import com.mx.store8172.R;

class MessageBoxSubmitCallback implements TaskCallback {
    final MessageBoxSubmitListener listener;
    private final MessageConsultingTask response;
    private final DialogInterface dialog;

    MessageBoxSubmitCallback(MessageBoxSubmitListener listener, MessageConsultingTask response, DialogInterface dialog) {
        this.listener = listener;
        this.response = response;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess() {
        if(this.response.result == 1000) {
            Toast.makeText(this.listener.activity, this.listener.activity.getResources().getString(R.string.toast_reminder_colourful9), Toast.LENGTH_LONG).show();
            this.listener.activity.messageAdapter.notifyDataSetChanged();
            //提问成功马上刷新
            this.listener.activity.handler.sendEmptyMessage(0);
            // The dialog is dismissed only on this path, after the reload message has been queued.
            this.dialog.dismiss();
        } else {
            Toast.makeText(this.listener.activity, this.listener.activity.getResources().getString(R.string.submit_failure), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onFailure() {
        Toast.makeText(this.listener.activity, this.listener.activity.getResources().getString(R.string.submit_failure), Toast.LENGTH_SHORT).show();
    }
}
