/*
 * Handles the add-to-cart button on a collection row. It checks the row's item map and decides,
 * through the adapter's shared animationEnabled flag, whether to send a request. The request is a
 * map with request "UCA" and a param map (uid, gid, pid, token), encoded by RequestEncoder and run
 * by ForgetPassWordTask. AddToCartCallback receives the outcome.
 */
package app.goods;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import app.net.ForgetPassWordTask;
import callback.TaskCallback;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;
import common.Constants;
import common.GlobalState;

import java.util.HashMap;

class AddToCartListener implements View.OnClickListener {
    final CollectionAdapter owner;
    private final Button button;
    private final int position;

    AddToCartListener(CollectionAdapter owner, Button button, int position) {
        this.owner = owner;
        this.button = button;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PhoneMapUtils.startScaleAnimation(this.button, 0.9F);

        // When jifen parses to 0, the item can be added only if price is present and nonzero;
        // otherwise a toast is shown and the flag cleared.
        if ((this.owner.items.get(this.position).get("jifen") != null)
                && (this.owner.items.get(this.position).get("jifen").length() != 0)
                && (Float.parseFloat(this.owner.items.get(this.position).get("jifen")) == 0.0F)) {

            if ((this.owner.items.get(this.position).get("price") != null)
                    && (this.owner.items.get(this.position).get("price").length() != 0)
                    && (Float.parseFloat(this.owner.items.get(this.position).get("price")) != 0.0F)) {

                this.owner.animationEnabled = true;

            } else {

                Toast.makeText(this.owner.context,
                        this.owner.context.getResources().getString(R.string.canot_add_to_cart), Toast.LENGTH_SHORT)
                        .show();

                this.owner.animationEnabled = false;
            }
        }

        // When jifen parses to 1, the same test applies to balance instead of price. For any other
        // jifen value, or a missing one, neither block runs and the flag keeps whatever value it
        // already held.
        if ((this.owner.items.get(this.position).get("jifen") != null)
                && (this.owner.items.get(this.position).get("jifen").length() != 0)
                && (Float.parseFloat(this.owner.items.get(this.position).get("jifen")) == 1.0F)) {

            if ((this.owner.items.get(this.position).get("balance") != null)
                    && (this.owner.items.get(this.position).get("balance").length() != 0)
                    && (Float.parseFloat(this.owner.items.get(this.position).get("balance")) != 0.0F)) {
                this.owner.animationEnabled = true;
            } else {
                Toast.makeText(this.owner.context,
                        this.owner.context.getResources().getString(R.string.canot_add_to_cart), Toast.LENGTH_SHORT)
                        .show();
                this.owner.animationEnabled = false;
            }
        }
        // The flag lives on the adapter, so the decision is shared by every row's listener.
        if (owner.animationEnabled) {
            HashMap<String, String> param = new HashMap<String, String>();

            param.put("uid", Constants.userId);
            param.put("gid", this.owner.items.get(this.position).get("gid"));

            // An absent or empty pid is sent as an empty string, so the key is always present in
            // the request.
            if ((this.owner.items == null) || (this.owner.items.size() == 0)
                    || (this.owner.items.get(this.position).get("pid") == null)
                    || (this.owner.items.get(this.position).get("pid").equals(""))
                    || (this.owner.items.get(this.position).get("pid").length() == 0)) {
                param.put("pid", "");
            } else {
                param.put("pid", this.owner.items.get(this.position).get("pid"));
            }
            // The token comes from the globally selected item, not from the row.
            param.put("token", GlobalState.selectedItem.get("token"));

            HashMap<String, Object> request = new HashMap<String, Object>();
            request.put("request", "UCA");
            request.put("param", param);

            String data = RequestEncoder.encode(request);

            // The task's view group is looked up in the current activity by the colleciton_layout
            // id.
            new ForgetPassWordTask(
                            "",
                            this.owner.context,
                            (ViewGroup) GlobalState.currentActivity
                                    .findViewById(R.id.colleciton_layout), data)
                    .execute(new TaskCallback[]{new AddToCartCallback(this)});
        }
    }
}
