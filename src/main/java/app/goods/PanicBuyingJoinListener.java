/*
 * Sends a tap on a panic-buy round's card or join button to one of two screens, depending on
 * whether GlobalState holds a non-empty token.
 */
package app.goods;

import android.content.Intent;
import android.view.View;

import com.mx.talbetia.lord.ui.activity.LoginActivity;
import com.mx.talbetia.lord.ui.activity.MyPBCheckOrderActivity;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;

import common.GlobalState;

/**
 * Opens the purchase of a panic-buy round (MyPBCheckOrderActivity in its "PBCOrder" mode with the
 * round's bid); signed out, the login opens instead.
 */
class PanicBuyingJoinListener implements View.OnClickListener {

	final PanicBuyingRoundAdapter adapter;
	private final int index;

	PanicBuyingJoinListener(PanicBuyingRoundAdapter adapter, int index) {
		this.adapter = adapter;
		this.index = index;
	}

	@Override
	public void onClick(View view) {
		PhoneMapUtils.startScaleAnimation(view, 0.95f);
		Intent intent;
		// A null selectedItem, a missing token and an empty token all count as signed out.
		if (GlobalState.selectedItem == null || GlobalState.selectedItem.get("token") == null
				|| GlobalState.selectedItem.get("token").length() == 0) {
			intent = new Intent(adapter.context, LoginActivity.class);
		} else {
			intent = new Intent(adapter.context, MyPBCheckOrderActivity.class);
			intent.putExtra("from", "PBCOrder");
			// index is the round's index in items, not the list row, because each row holds two
			// rounds.
			intent.putExtra("bid", adapter.text(index, "bid"));
		}
		adapter.context.startActivity(intent);
	}
}
