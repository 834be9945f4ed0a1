/*
 * Shows consultation messages, each a map of strings, as question rows with an optional answer and
 * a reply button. getView recycles views through a ViewHolder in the tag and resets visibility. It
 * then chooses what to show by login state, meaning a non-empty token in GlobalState.selectedItem,
 * and by map size. A three-entry map is treated as a bare question, and any other map as a
 * question that may carry an answer. messages, context and handler are package-visible so
 * ReplyClickListener and SubmitCallback can use them.
 */
package app.goods;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mx.store8172.R;

import java.util.ArrayList;

import com.google.gson.internal.LinkedTreeMap;
import common.GlobalState;

public class MessageAdapter extends BaseAdapter {
  ArrayList<LinkedTreeMap<String, String>> messages;
  /**
   * SubmitCallback sends empty message 0 here after a reply is accepted.
   */
  Handler handler;
  Context context;

  private LayoutInflater inflater = null;

  //构造体
  public MessageAdapter(Context context,
                        ArrayList<LinkedTreeMap<String, String>> messages,
                        Handler handler) {
    this.context = context;
    this.messages = messages;
    inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    this.handler = handler;
  }

  public int getCount() {
    return messages != null ? messages.size() : 0;
  }

  public Object getItem(int position) {
    return messages.get(position);
  }

  public long getItemId(int position) {
    return position;
  }

  public View getView(int position, View view, ViewGroup parent) {
    ViewHolder viewHolder = null;
    if (view == null) {
      viewHolder = new ViewHolder();

      view = inflater.inflate(R.layout.message_item, null);

      viewHolder.container = (LinearLayout) view
          .findViewById(R.id.private_content);
      viewHolder.questionView = (TextView) view
          .findViewById(R.id.qcontent);
      viewHolder.answerView = (TextView) view
          .findViewById(R.id.reply_content);
      viewHolder.replyButton = (Button) view
          .findViewById(R.id.button);

      view.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) view.getTag();
    }

    // Visibility is reset on every bind because a recycled view may carry the hidden container or
    // the visible answer of an earlier row.
    viewHolder.container.setVisibility(View.VISIBLE);
    viewHolder.answerView.setVisibility(View.GONE);
    viewHolder.replyButton.setVisibility(View.VISIBLE);

    if (GlobalState.selectedItem == null
        || GlobalState.selectedItem.get("token") == null
        || GlobalState.selectedItem.get("token").length() == 0) {
      // 没有登陆
      viewHolder.answerView.setVisibility(View.GONE);
      // When logged out, only three-entry maps show text: the question with its time in brackets.
      // The whole row is hidden when content is empty. Any other map gets a blank question line.
      if (messages.get(position).size() == 3) {
        // 问题
        if (messages.get(position).get("content") != null
            && !messages.get(position).get("content").equals("")) {
          viewHolder.questionView.setText(String
              .valueOf(messages.get(position).get("content"))
              + " \t("
              + messages.get(position).get("addtime") + ")");
        } else {
          viewHolder.container.setVisibility(View.GONE);
        }
      } else {
        viewHolder.questionView.setText("");
      }
    } else {
      // 已登陆
      if (messages.get(position).size() == 3) {
        // 问题
        viewHolder.answerView.setVisibility(View.GONE);
        viewHolder.questionView.setText(String
            .valueOf(messages.get(position).get("content"))
            + " \t("
            + messages.get(position).get("addtime") + ")");
      } else {
        // 判断问题是否回答
        // 问题
        viewHolder.questionView.setText(String.valueOf(context.getResources()
            .getString(R.string.the_problem))
            + messages.get(position).get("content")
            + " \t("
            + messages.get(position).get("addtime") + ")");
        if (messages != null && messages.get(position).get("an_content") != null && messages.get(position).get("an_content").length() != 0
            && !messages.get(position).get("an_content").equals("")) {
          // 回答
          viewHolder.answerView.setVisibility(View.VISIBLE);
          viewHolder.answerView.setText(String.valueOf(context.getResources()
              .getString(R.string.answer))
              + messages.get(position).get("an_content")
              + " \t("
              + messages.get(position).get("an_time") + ")");

        } else {
          viewHolder.answerView.setVisibility(View.GONE);
        }
      }
    }

    final Button button = viewHolder.replyButton;

    // 点击回复
    viewHolder.replyButton.setOnClickListener(new ReplyClickListener(this, button, position));

    return view;
  }

  public static class ViewHolder {
    public LinearLayout container;
    public Button replyButton;
    public TextView answerView;
    public TextView questionView;
  }
}
