/*
 * Handles a tap on a goods row's exchange button. After a scale animation it checks that the row
 * has an id. It then sends a user without a login token to the login screen, or shows a toast when
 * the row's points balance is missing or zero. Otherwise it opens the order-check screen with
 * from=exchange, the item id and the row position. It reads the row map from GoodsAdapter.items
 * and the token from GlobalState.selectedItem at tap time.
 */
package app.goods;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.mx.talbetia.lord.ui.activity.LoginActivity;
import com.mx.talbetia.lord.ui.activity.MyCheckOrderActivity;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

import common.GlobalState;

class ExchangeClickListener implements View.OnClickListener {
  private final int position;
  private final Button button;
  final GoodsAdapter adapter;
  ExchangeClickListener(GoodsAdapter adapter, Button button, int position){
    this.adapter=adapter;
    this.button=button;
    this.position=position;
  }

  /**
   * The position is the row index captured when GoodsAdapter bound this button. A row without an
   * id returns here silently, before the login check.
   */
  public void onClick(View view) {
    // 点击缩放动画
    PhoneMapUtils.startScaleAnimation(button, 0.8f);

    // 确认商品id为空或者为空字符串时，返回
    if (adapter.items == null
        || adapter.items.equals("")
        || adapter.items.get(position) == null
        || adapter.items.get(position).get("id") == null
        || adapter.items.get(position).get("id").equals("")) {
      return;
    }

    Intent intent = new Intent();

    if (adapter.items == null || GlobalState.selectedItem == null
        || GlobalState.selectedItem.get("token") == null
        || GlobalState.selectedItem.get("token").length() == 0) {
      // 未曾登陆
      intent.setClass(adapter.context, LoginActivity.class);
      adapter.context.startActivity(intent);
    } else {
      // 已曾登陆
      if (adapter.items.get(position).get("balance") == null
          || adapter.items.get(position).get("balance").equals("")
          || Float.parseFloat(adapter.items.get(position).get("balance")
          .toString()) == 0) {
        Toast toast = Toast.makeText(adapter.context,adapter.context.getResources()
            .getString(R.string.not_provide), Toast.LENGTH_SHORT);
        toast.show();

        return;
      }

      intent.setClass(adapter.context, MyCheckOrderActivity.class);
      intent.putExtra("from", "exchange");
      intent.putExtra("id", adapter.items.get(position).get("id").toString());
      intent.putExtra("position", String.valueOf(position));
      Log.i("aaaa",position+"");
      adapter.context.startActivity(intent);
    }
  }
}
