/*
 * Click handler for one goods row: when that row's item has a non-empty id, it plays a 0.95 scale
 * animation on the row layout. It then starts GoodsDetailActivity through the adapter's context,
 * passing the id as a string extra. The adapter's items list is read at click time, so the click
 * sees the list as it is then, not as it was when the listener was built.
 */
package app.goods;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.mx.talbetia.lord.ui.activity.GoodsDetailActivity;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;

/**
 * Opens the goods detail page for the row at position.
 */
class PointsGoodsClickListener implements View.OnClickListener {

  final GoodsAdapter adapter;
  private final int position;
  private final RelativeLayout layout;
  PointsGoodsClickListener(GoodsAdapter adapter, int position,  RelativeLayout layout){
    this.adapter=adapter;
    this.position=position;
    this.layout=layout;

  }
  @Override
  public void onClick(View v) {
    // Rows without an id ignore the click and skip the animation, unlike the exchange button.
    if (adapter.items == null
        || adapter.items.equals("")
        || adapter.items.get(position) == null
        || adapter.items.get(position).get("id") == null
        || adapter.items.get(position).get("id").equals(""))
      return;

    // 点击商品缩放效果
    PhoneMapUtils.startScaleAnimation(layout, 0.95f);

    Intent intent = new Intent();

    // 传递数据至商品页面
    intent.setClass(adapter.context, GoodsDetailActivity.class);
    intent.putExtra("id", adapter.items.get(position).get("id").toString());
    // pid is always sent as an empty string.
    intent.putExtra("pid", "");
    adapter.context.startActivity(intent);
  }
}
