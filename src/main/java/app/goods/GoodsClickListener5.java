package app.goods;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.ui.activity.GoodsDetailActivity;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;

/**
 * Opens the detail screen for the item at position in fragment.items. The detail id is taken from
 * the item's "gid".
 */
class GoodsClickListener5 implements View.OnClickListener {
    final CollectionAdapter fragment;
    private final RelativeLayout layout;
    private final int position;

    GoodsClickListener5(CollectionAdapter fragment, RelativeLayout layout, int position) {
        this.fragment = fragment;
        this.layout = layout;
        this.position = position;
    }

    @Override
    public void onClick(View paramView) {
        PhoneMapUtils.startScaleAnimation(this.layout, 0.98F);
        Intent localIntent = new Intent(this.fragment.context, GoodsDetailActivity.class);
        localIntent.putExtra("id", (String) ((LinkedTreeMap) this.fragment.items.get(this.position)).get("gid"));
        // A missing or empty pid is passed as "", so the detail screen always receives a pid
        // extra.
        if ((this.fragment.items == null) || (this.fragment.items.size() == 0) || (((LinkedTreeMap) this.fragment.items.get(this.position)).get("pid") == null)
                || (((String) ((LinkedTreeMap) this.fragment.items.get(this.position)).get("pid")).equals(""))
                || (((String) ((LinkedTreeMap) this.fragment.items.get(this.position)).get("pid")).length() == 0)) {
            localIntent.putExtra("pid", "");
        } else {
            localIntent.putExtra("pid", (String) ((LinkedTreeMap) this.fragment.items.get(this.position)).get("pid"));
        }
        this.fragment.context.startActivity(localIntent);
    }
}
