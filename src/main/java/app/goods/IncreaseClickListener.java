/*
 * Raises a row's purchase quantity by one when the plus control is tapped. A missing or empty
 * "count" counts as 1, and the value is parsed as a float and then truncated, so "1" becomes "2"
 * and "2.5" becomes "3". The new count is written back into the item map and the adapter is told
 * to redraw. The handler then gets a message taken from its own pool, with what 1 and the count,
 * gid and position strings. No upper limit is applied here.
 */
package app.goods;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.mx.talbetia.lord.ui.view.PhoneMapUtils;

class IncreaseClickListener implements View.OnClickListener{

    final OrderCheckAdapter adapter;
    private final TextView countView;
    private final int position;

    IncreaseClickListener(OrderCheckAdapter adapter, TextView countView, int position) {
        this.adapter = adapter;
        this.countView = countView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PhoneMapUtils.startScaleAnimation(countView, 0.75f);
        String countStr; //购买数量
        if (adapter.items != null && adapter.items.get(position).get("count") != null
                && !adapter.items.get(position).get("count").equals("") && !(adapter.items.get(position).get("count").toString().length() == 0)) {
            countStr = adapter.items.get(position).get("count").toString();
        } else {
            countStr = "1"; //默认购买一件
        }
        adapter.count = (int) Float.parseFloat(countStr);
        countStr = String.valueOf(adapter.count + 1); //商品数量增1
        adapter.items.get(position).put("count", countStr);
        String gid = String.valueOf(adapter.items.get(position).get("gid"));

        Message message = adapter.handler.obtainMessage();
        Bundle data = new Bundle();
        data.putString("count", countStr);
        data.putString("gid", gid);
        data.putString("position", String.valueOf(position));
        message.setData(data);
        message.what = 1;
        adapter.notifyDataSetChanged();
        adapter.handler.sendMessage(message);

    }

}
