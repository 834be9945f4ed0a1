/*
 * Opens AddressEditActivity for the address row that was tapped, after a short scale animation on
 * the row layout. It passes "from" as 1 and the row's "id" as extras.
 */
package app.goods;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.mx.talbetia.lord.ui.activity.AddressEditActivity;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;

class AddressClickListener implements View.OnClickListener {
    final AddressListAdapter parent;
    private final RelativeLayout layout;
    private final int position;

    AddressClickListener(AddressListAdapter parent, RelativeLayout layout, int position) {
        this.parent = parent;
        this.layout = layout;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With no item list loaded there is no id to pass, so the tap does nothing.
        if (parent.items != null) {
            PhoneMapUtils.startScaleAnimation(layout, 0.8f);
            Intent intent = new Intent(parent.context, AddressEditActivity.class);
            intent.putExtra("from", 1);
            intent.putExtra("id", (String) parent.items.get(position).get("id"));
            parent.context.startActivity(intent);
        }
    }
}
