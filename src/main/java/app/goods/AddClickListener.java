/*
 * Handles the plus button on a cart row. It animates the button, then builds a "UCC" request with
 * mark "+" for the row's item id, user id and token. It encodes the request and runs it as a
 * ForgetPassWordTask, whose outcome goes to AddCallback. The button stays unclickable until that
 * callback turns it back on.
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

class AddClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    private final TextView countView;
    private final int position;

    AddClickListener(CartAdapter adapter, TextView countView, int position) {
        this.adapter = adapter;
        this.countView = countView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PhoneMapUtils.startScaleAnimation(countView, 0.92f);
        // Disabling the button stops a second request for the same row before the first one
        // answers; AddCallback or AddFailureRunnable re-enable it.
        v.setClickable(false);
        HashMap<String, String> args = new HashMap<>();
        args.put("uid", Constants.userId);
        args.put("id", adapter.items.get(position).get("id"));
        args.put("token", (String) GlobalState.selectedItem.get("token"));
        args.put("mark", "+");
        HashMap<String, Object> request = new HashMap<>();
        request.put("request", "UCC");
        request.put("param", args);
        String data = RequestEncoder.encode(request);
        ForgetPassWordTask task = new ForgetPassWordTask("", adapter.context, (ViewGroup) GlobalState.currentActivity.findViewById(R.id.shop_car_layout), data);
        @SuppressWarnings("unchecked")
        TaskCallback callback = new AddCallback(this, position, v);
        task.execute(callback);
    }
}
