/*
 * Submit button listener for MessageBoxActivity's input dialog. It puts the typed question
 * together with the user id and the GlobalState token into a UASK request map, encodes that map
 * with RequestEncoder and runs a MessageConsultingTask. The task's result goes to
 * MessageBoxSubmitCallback, which also receives this dialog.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;

import app.store.task.MessageConsultingTask;
import callback.TaskCallback;
import common.Constants;
import common.GlobalState;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.InputDialog;
import com.mx.store8172.R;

import java.util.HashMap;

class MessageBoxSubmitListener implements DialogInterface.OnClickListener {
    final MessageBoxActivity activity;
    private final InputDialog.InputDialogBuilder inputView;

    MessageBoxSubmitListener(MessageBoxActivity activity, InputDialog.InputDialogBuilder inputView) {
        this.activity = activity;
        this.inputView = inputView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String question = this.inputView.getMessage().toString();
        // An empty question sends no request at all.
        if(question != null && !question.equals("")) {
            HashMap params = new HashMap();
            params.put("uid", Constants.userId);
            params.put("token", GlobalState.selectedItem.get("token"));
            params.put("ask", question);
            // The outer map names the request and nests the user parameters under param.
            HashMap request = new HashMap();
            request.put("request", "UASK");
            request.put("param", params);
            String encoded = RequestEncoder.encode(request);
            MessageConsultingTask task = new MessageConsultingTask(this.activity.getResources().getString(R.string.consulting_is_submitted), this.activity, null, encoded);
            // The dialog is passed on so MessageBoxSubmitCallback can dismiss it only after a
            // reply with result 1000.
            task.execute(new TaskCallback[]{new MessageBoxSubmitCallback(this, task, dialog)});
        }

    }
}
