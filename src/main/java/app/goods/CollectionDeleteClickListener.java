/*
 * Runs when a favourite's delete button is tapped. It builds the remove request, then hands it to
 * a task whose result arrives in a CollectionDeleteCallback carrying the same position.
 */
package app.goods;

import android.view.View;
import android.view.ViewGroup;

import app.tasks.primary.DeleteAddressTask;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.store8172.R;
import common.Constants;
import common.GlobalState;

import java.util.HashMap;

/**
 * Asks the server to remove one favourite. Request "UFD" carries uid, the token from
 * GlobalState.selectedItem and the row's "id", encoded by RequestEncoder.
 */
class CollectionDeleteClickListener implements View.OnClickListener {

    final CollectionAdapter adapter;
    private final int position;

    CollectionDeleteClickListener(CollectionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is marked closed before the request, whatever its outcome.
        adapter.deletedPositions.remove(String.valueOf(position));

        // GlobalState.selectedItem must be set before a tap, since its token is read without a
        // check. The row id is read at the position fixed when this listener was made.
        HashMap<String, String> param = new HashMap<>();
        param.put("uid", Constants.userId);
        param.put("token", (String) GlobalState.selectedItem.get("token"));
        param.put("id",adapter.items.get(position).get("id"));
        HashMap<String, Object> packet = new HashMap<>();
        packet.put("request", "UFD");
        packet.put("param", param);
        // The packet nests the params under "param" beside the request name. The encoded string is
        // what the task receives.
        String packageContent = RequestEncoder.encode(packet);

        // The container passed to the task is looked up by id in GlobalState.currentActivity.
        new DeleteAddressTask("", adapter.context, (ViewGroup) GlobalState.currentActivity.findViewById(R.id.colleciton_layout), packageContent)
                .execute(new CollectionDeleteCallback(this, position));
    }
}
