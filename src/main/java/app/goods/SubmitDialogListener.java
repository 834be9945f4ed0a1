/*
 * Submit handler of the reply dialog. It reads the typed text from the builder and, when the text
 * is not empty, packs a UASK request with the user id, login token and question. It encodes that
 * request with RequestEncoder and runs a MessageConsultingTask whose outcome goes to
 * SubmitCallback.
 */
package app.goods;

import android.content.DialogInterface;

import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.InputDialog;
import com.mx.store8172.R;

import java.util.HashMap;

import app.store.task.MessageConsultingTask;
import callback.TaskCallback;
import common.Constants;
import common.GlobalState;

class SubmitDialogListener implements DialogInterface.OnClickListener {
  private final InputDialog.InputDialogBuilder dialog;
  final ReplyClickListener parent;
  SubmitDialogListener(ReplyClickListener parent,InputDialog.InputDialogBuilder dialog) {
    this.parent=parent;
    this.dialog=dialog;

  }
  @Override
  public void onClick(DialogInterface dialog2, int which) {
    // 创建咨询
    String askString = dialog.getMessage().toString();
    if (askString != null && !askString.equals("")) {
      HashMap<String, Object> param3 = new HashMap<String, Object>();
      param3.put("uid", Constants.userId);
      // ReplyClickListener builds this dialog only when GlobalState.selectedItem holds a non-empty
      // token, and the token is read again here at submit time.
      param3.put("token", GlobalState.selectedItem.get("token"));
      param3.put("ask", askString);
      HashMap<String, Object> map3 = new HashMap<String, Object>();
      map3.put("request", "UASK");
      map3.put("param", param3);

      String message3 = RequestEncoder.encode(map3);

      final MessageConsultingTask task = new MessageConsultingTask(String.valueOf(parent.adapter.context.getResources().getString(R.string.consulting_is_submitted)),parent.adapter.context,null, message3);

      // dialog2 is passed on so SubmitCallback can dismiss the dialog after a successful result.
      task.execute(new TaskCallback[] {new SubmitCallback(this,task,dialog2)});
    }
  }
}
