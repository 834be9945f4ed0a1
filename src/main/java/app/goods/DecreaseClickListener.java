/*
 * Lowers a row's purchase quantity by one when the minus control is tapped, never below 1. It
 * reads "count" from the item map, treating a missing or empty value as 1, and parses it as a
 * float then truncates it, so "2.9" counts as 2. For "3" it writes "2" back into the map,
 * refreshes the adapter and sends the handler a message with what 1 and the count, gid and
 * position strings. For "1" nothing changes and no message is sent.
 */
package app.goods;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.mx.talbetia.lord.ui.view.PhoneMapUtils;

class DecreaseClickListener implements View.OnClickListener {

    final OrderCheckAdapter adapter;
    private final TextView countView;
    private final int position;

    DecreaseClickListener(OrderCheckAdapter adapter, TextView countView, int position) {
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
        if (adapter.count - 1 > 0) {
            countStr = String.valueOf(adapter.count - 1); //商品数量减1
            adapter.items.get(position).put("count", countStr);
            String gid = String.valueOf(adapter.items.get(position).get("gid")) ;

            Message message = new Message();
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
}
