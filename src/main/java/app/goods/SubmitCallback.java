/*
 * Receives the result of a MessageConsultingTask started by SubmitDialogListener, and reaches the
 * adapter and context through parent.parent.adapter. A result code of 1000 counts as success. It
 * shows a toast, refreshes the list, posts message 0 to the adapter's handler and dismisses the
 * input dialog. Any other code, or onFailure, shows the submit failure toast and does not dismiss
 * the dialog.
 */
package app.goods;

import android.content.DialogInterface;
import android.widget.Toast;

import com.mx.store8172.R;

import app.store.task.MessageConsultingTask;
import callback.TaskCallback;

class SubmitCallback implements TaskCallback {
  private final MessageConsultingTask task;
  final SubmitDialogListener parent;
  private final DialogInterface dialog2;

  SubmitCallback(SubmitDialogListener parent, MessageConsultingTask task,DialogInterface dialog2) {
    this.parent=parent;
    this.task=task;
    this.dialog2=dialog2;
  }

  @Override
  public void onSuccess() {
    if (task.result == 1000) {
      // 提交成功
      Toast toast = Toast.makeText(parent.parent.adapter.context,
          parent.parent.adapter.context.getResources().getString(
              R.string.toast_reminder_colourful9),
          Toast.LENGTH_LONG);
      toast.show();

      // 刷新
      parent.parent.adapter.notifyDataSetChanged();
      parent.parent.adapter.handler.sendEmptyMessage(0);

      dialog2.dismiss();
    } else {
      // 提交失败
      Toast toast = Toast.makeText(parent.parent.adapter.context,
          parent.parent.adapter.context.getResources().getString(
              R.string.submit_failure), Toast.LENGTH_SHORT);
      toast.show();
    }
  }

  @Override
  public void onFailure() {
    // 提交失败
    Toast toast = Toast.makeText(parent.parent.adapter.context,
        parent.parent.adapter.context.getResources().getString(
            R.string.submit_failure), Toast.LENGTH_SHORT);
    toast.show();
  }
}
