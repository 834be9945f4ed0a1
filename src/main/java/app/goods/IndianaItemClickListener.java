/*
 * Routes taps on a panic-buy record's buttons by view id, after a short shrink animation. It reads
 * the record through the adapter's text(), so absent values arrive as "". The same object also
 * serves as the dialog's button handler.
 */
package app.goods;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.mx.talbetia.lord.ui.activity.MyPBCheckOrderActivity;
import com.mx.talbetia.lord.ui.view.LuckyNumberDialog;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

import common.GlobalState;

/**
 * The buttons of one of my panic-buy records: my numbers (a LuckyNumberDialog with the lucky
 * number marked, closed by its button), the delivery address of a won round
 * (MyPBCheckOrderActivity's address mode) and the buyers' show (message 1 to the adapter's
 * handler with cid, bid and token).
 */
class IndianaItemClickListener implements View.OnClickListener, DialogInterface.OnClickListener {

	final IndianaGoodsAdapter adapter;
	private final int position;

	IndianaItemClickListener(IndianaGoodsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// The animation plays for every view id, including ones the switch ignores.
		PhoneMapUtils.startScaleAnimation(view, 0.9f);
		switch (view.getId()) {
		case R.id.my_numb:
			// The numbers go to the dialog as one unsplit comma-separated string, and the lucky
			// number as the value to mark.
			new LuckyNumberDialog.LuckyNumberDialogBuilder(adapter.context)
					.setMessage(adapter.context.getResources().getString(R.string.check_my_number))
					.setNumbers(adapter.text(position, "bcidnumber"))
					.setSelected(adapter.text(position, "lucky"))
					.setPositiveButton(adapter.context.getResources().getString(R.string.determine), this)
					.create().show();
			break;
		// Both address buttons open the same mode with the round's bid. Which of the two was
		// tapped is not passed on.
		case R.id.submit_address_title:
		case R.id.check_address:
			Intent intent = new Intent(adapter.context, MyPBCheckOrderActivity.class);
			intent.putExtra("from", "PBCAddress");
			intent.putExtra("bid", adapter.text(position, "bid"));
			adapter.context.startActivity(intent);
			break;
		case R.id.the_sun:
			Bundle data = new Bundle();
			data.putString("cid", adapter.text(position, "cid"));
			data.putString("bid", adapter.text(position, "bid"));
			// A signed-out user sends an empty token rather than null, so the handler always finds
			// a string.
			data.putString("token", GlobalState.selectedItem != null && GlobalState.selectedItem.get("token") != null
					? GlobalState.selectedItem.get("token") : "");
			// obtainMessage takes a Message from the handler's pool with what set to 1. The values
			// travel in its Bundle.
			Message message = adapter.handler.obtainMessage(1);
			message.setData(data);
			adapter.handler.sendMessage(message);
			break;
		default:
			break;
		}
	}

	/** The dialog's button only closes it. */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
