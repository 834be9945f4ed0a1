/*
 * Sends a "UCD" request with the user id, token and the row's item id when a row's delete button
 * is tapped. The request is encoded and run as a ForgetPassWordTask. DeleteCallback receives the
 * outcome together with the position and checkbox, which it needs to remove the row's check
 * entries.
 */
package app.goods;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import callback.TaskCallback;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.store8172.R;
import common.Constants;
import common.GlobalState;
import app.net.ForgetPassWordTask;

import java.util.HashMap;

class DeleteClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    private final int position;
    private final CheckBox checkBox;

    DeleteClickListener(CartAdapter adapter, int position, CheckBox checkBox) {
        this.adapter = adapter;
        this.position = position;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> args = new HashMap<>();
        args.put("uid", Constants.userId);
        args.put("token", (String) GlobalState.selectedItem.get("token"));
        args.put("id", adapter.items.get(position).get("id"));

        HashMap<String, Object> request = new HashMap<>();
        request.put("request", "UCD");
        request.put("param", args);

        String data = RequestEncoder.encode(request);
        // The task is given the current activity's shop_car_layout view group along with the
        // encoded request.
        ForgetPassWordTask task = new ForgetPassWordTask("", adapter.context, (ViewGroup) GlobalState.currentActivity.findViewById(R.id.shop_car_layout), data);
        @SuppressWarnings("unchecked")
        TaskCallback callback = new DeleteCallback(this, position, checkBox);
        task.execute(callback);
    }
}
