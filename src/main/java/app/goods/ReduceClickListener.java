/*
 * Handles the minus button on a cart row. It animates the button and, unless the count is already
 * 1, sends a "UCC" request with mark "-" for the row's item id, user id and token. The button
 * stays unclickable until ReduceCallback or ReduceFailureRunnable turns it back on.
 */
package app.goods;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import callback.TaskCallback;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;
import common.Constants;
import common.GlobalState;
import app.net.ForgetPassWordTask;

import java.util.HashMap;

class ReduceClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    private final TextView countView;
    private final int position;

    ReduceClickListener(CartAdapter adapter, TextView countView, int position) {
        this.adapter = adapter;
        this.countView = countView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PhoneMapUtils.startScaleAnimation(countView, 0.92f);
        // A count of exactly "1" sends nothing, so this button never asks for a quantity below 1;
        // the animation still plays.
        if (!adapter.items.get(position).get("count").equals("1")) {
            // Disabling first keeps a second tap from sending another request before the first one
            // answers.
            v.setClickable(false);

            HashMap<String, String> param = new HashMap<>();
            param.put("uid", Constants.userId);
            param.put("id", adapter.items.get(position).get("id"));
            param.put("token", (String) GlobalState.selectedItem.get("token"));
            param.put("mark", "-");

            HashMap<String, Object> args = new HashMap<>();
            args.put("request", "UCC");
            args.put("param", param);

            String data = RequestEncoder.encode(args);
            ForgetPassWordTask task = new ForgetPassWordTask("", adapter.context, (ViewGroup) GlobalState.currentActivity.findViewById(R.id.shop_car_layout), data);
            @SuppressWarnings("unchecked")
            TaskCallback callback = new ReduceCallback(this, position, v);
            task.execute(callback);
        }
    }
}
