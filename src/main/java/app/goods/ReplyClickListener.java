/*
 * Handles the reply button of a MessageAdapter row. After a scale animation it sends a user
 * without a login token to the login screen with from=home. Otherwise it opens an input dialog
 * titled with the message text. The submit button gets a SubmitDialogListener, which sends the
 * typed text, and the cancel button a CancelDialogListener.
 */
package app.goods;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.mx.talbetia.lord.ui.activity.LoginActivity;
import com.mx.talbetia.lord.ui.view.InputDialog;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

import common.GlobalState;

class ReplyClickListener implements View.OnClickListener {
  private final int position;
  private final Button button;
  final MessageAdapter adapter;
  ReplyClickListener(MessageAdapter adapter, Button button, int position){
    this.adapter=adapter;
    this.button=button;
    this.position=position;

  }

  public void onClick(View v) {
    PhoneMapUtils.startScaleAnimation(button, 0.75f);

    String questionString;
    if (GlobalState.selectedItem == null
        || GlobalState.selectedItem.get("token") == null
        || GlobalState.selectedItem.get("token").length() == 0) {
      // 未登陆跳转登陆页面
      Intent intent = new Intent();
      intent.putExtra("from", "home");
      intent.setClass(adapter.context, LoginActivity.class);
      adapter.context.startActivity(intent);
    } else {
      // For a three-entry map the title quotes the question. For other maps it quotes the answer,
      // falling back to the question when an_content is null or empty.
      if (adapter.messages.get(position).size() == 3) {
        // 问题
        questionString = adapter.messages.get(position).get("content");
      } else {
        // 回答
        questionString = adapter.messages.get(position).get("an_content");
        if (questionString == null || questionString.equals("")
            || questionString.length() == 0) {
          questionString = adapter.messages.get(position).get("content");
        }
      }

      // The builder is passed to SubmitDialogListener so the typed message can be read when submit
      // is pressed.
      InputDialog.InputDialogBuilder dialog = new InputDialog.InputDialogBuilder(adapter.context);
      dialog.setTitle(String.valueOf(adapter.context.getResources()
          .getString(R.string.the_message))
          + questionString);
      dialog.setPositiveButton(
          adapter.context.getResources().getString(R.string.submit),new SubmitDialogListener(this,dialog));
      dialog.setNegativeButton(
              adapter.context.getResources().getString(R.string.cancel),new CancelDialogListener(this));
      dialog.create().show();
    }
  }
}
