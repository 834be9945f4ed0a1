/*
 * Handles the confirm button of the quantity dialog by reading the adapter's quantityInput. A
 * valid number goes to the server as a "UCC" request whose mark is the new quantity itself rather
 * than "+" or "-". On success UpdateCallback stores that text as the row's count; invalid text
 * only shows the add_failure toast.
 */
package app.goods;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.Toast;

import callback.TaskCallback;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.store8172.R;
import common.Constants;
import common.GlobalState;
import app.net.ForgetPassWordTask;

import java.util.HashMap;

class NumberDialogListener implements DialogInterface.OnClickListener {
    final CartAdapter adapter;
    private final int position;

    NumberDialogListener(CartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        String text = adapter.quantityInput.getText().toString();

        // Only whole numbers of at least 1 pass: "5" is sent, while "0", "-2", "abc" and an empty
        // field are refused without a request.
        if (text != null && !text.equals("") && isValidQuantity(text)) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("uid", Constants.userId);
            param.put("id", adapter.items.get(position).get("id"));
            param.put("mark", text);
            param.put("token", (String) GlobalState.selectedItem.get("token"));

            HashMap<String, Object> args = new HashMap<>();
            args.put("request", "UCC");
            args.put("param", param);

            String data = RequestEncoder.encode(args);
            ForgetPassWordTask task = new ForgetPassWordTask("", adapter.context, (ViewGroup) GlobalState.currentActivity.findViewById(R.id.shop_car_layout), data);
            @SuppressWarnings("unchecked")
            TaskCallback callback = new UpdateCallback(this, position, text);
            task.execute(callback);
        } else {
            Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.add_failure), Toast.LENGTH_SHORT).show();
        }
    }

    private static boolean isValidQuantity(String text) {
        try {
            // Numbers beyond the int range also fail to parse and count as invalid.
            return Integer.parseInt(text) >= 1;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
