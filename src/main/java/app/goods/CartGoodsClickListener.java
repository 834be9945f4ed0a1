/*
 * Handles a tap on a cart goods row. It always plays a shrink animation, then either shows the
 * edit-state toast or opens GoodsDetailActivity with the row's ids. It reads CartAdapter's
 * listTypes, items and context at tap time, so it follows whatever state the adapter holds then.
 */
package app.goods;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mx.talbetia.lord.ui.activity.GoodsDetailActivity;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

class CartGoodsClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    private final RelativeLayout layout;
    private final int position;

    CartGoodsClickListener(CartAdapter adapter, RelativeLayout layout, int position) {
        this.adapter = adapter;
        this.layout = layout;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PhoneMapUtils.startScaleAnimation(layout, 0.92f);
        // While listTypes holds "but_List", a tap only shows the toast and never opens details.
        if (adapter.listTypes.contains("but_List")) {
            Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.edit_state), Toast.LENGTH_SHORT).show();
        } else if (adapter.items != null && !adapter.items.equals("") && adapter.items.get(position).get("gid") != null && !adapter.items.get(position).get("gid").equals("")) {
            // Reached only when the row has a non-empty gid. Any other row ignores the tap apart
            // from the animation.
            Intent intent = new Intent(adapter.context, GoodsDetailActivity.class);
            intent.putExtra("id", adapter.items.get(position).get("gid"));
            // The pid extra is always present: the row's pid when non-empty, otherwise "", so the
            // detail screen can read it without a null check.
            if (adapter.items.get(position).get("pid") != null && adapter.items.get(position).get("pid").length() != 0 && !adapter.items.get(position).get("pid").equals("")) {
                intent.putExtra("pid", adapter.items.get(position).get("pid"));
            } else {
                intent.putExtra("pid", "");
            }
            adapter.context.startActivity(intent);
        }
    }
}
