/*
 * Binds each record map to a reused list_panicbuying_item row through ViewHolder. It decides from
 * the record's values which of the winner, lucky-number, address and show views appear. All reads
 * go through text(), which IndianaItemClickListener also uses, so a missing key shows as empty
 * text and never as null. Clicks on the numbers, address and show buttons go to one
 * IndianaItemClickListener made per bind. The adapter only supplies it with context, items and
 * handler.
 */
package app.goods;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

import java.util.ArrayList;

/**
 * My panic-buy records (IRLIST), one round per row, read by the keys "cid", "bid", "name",
 * "picture", "status" ("2" once announced), "count" (my shares), "bcidnumber" (my numbers,
 * comma separated), "winner", "lucky", "endtime", "win" ("1" when I won), "address" (empty until
 * the delivery address is given) and "sun" ("1" once a show is posted). A won round offers the
 * address and the buyers' show; the show sends message 1 with cid, bid and token to handler.
 */
public class IndianaGoodsAdapter extends BaseAdapter {

	Context context;
	/**
	 * Values are typed Object because gson may parse a field as a string or as a number. text()
	 * turns either one into a string.
	 */
	ArrayList<LinkedTreeMap<String, Object>> items;
	/**
	 * Only IndianaItemClickListener sends to it, using what 1.
	 */
	Handler handler;
	private LayoutInflater inflater;

	public IndianaGoodsAdapter(Context context, ArrayList<LinkedTreeMap<String, Object>> items, Handler handler) {
		this.context = context;
		this.items = items;
		this.handler = handler;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Package-private so the click listener reads exactly the values shown in the row. A null
	 * value becomes "", so a missing "lucky" shows an empty field.
	 */
	String text(int position, String key) {
		Object value = items.get(position).get(key);
		return value != null ? value.toString() : "";
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_panicbuying_item, null);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.goods_image);
			holder.name = (TextView) convertView.findViewById(R.id.goods_content);
			holder.state = (TextView) convertView.findViewById(R.id.the_type);
			holder.shares = (TextView) convertView.findViewById(R.id.the_participate_in);
			holder.numbers = (TextView) convertView.findViewById(R.id.my_numb);
			holder.winnerLay = convertView.findViewById(R.id.the_winner_lay);
			holder.winner = (TextView) convertView.findViewById(R.id.the_winner);
			holder.luckyLay = convertView.findViewById(R.id.lucky_number_lay);
			holder.lucky = (TextView) convertView.findViewById(R.id.lucky_number);
			holder.endTime = (TextView) convertView.findViewById(R.id.the_end_time);
			holder.winningLog = (ImageView) convertView.findViewById(R.id.the_winning_log);
			holder.submitAddress = (TextView) convertView.findViewById(R.id.submit_address_title);
			holder.checkAddress = (TextView) convertView.findViewById(R.id.check_address);
			holder.sun = (TextView) convertView.findViewById(R.id.the_sun);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (!text(position, "picture").equals("")) {
			PhoneMapUtils.loadImage(text(position, "picture"), holder.image, ImageView.ScaleType.CENTER_CROP);
		}
		holder.name.setText(text(position, "name"));
		holder.shares.setText(text(position, "count"));
		holder.endTime.setText(text(position, "endtime"));

		// Only status "2" counts as announced. Any other value, including a missing one, shows the
		// in-progress text and hides the winner and lucky-number rows.
		boolean announced = text(position, "status").equals("2");
		holder.state.setText(context.getResources().getString(announced ? R.string.the_has_announced_text : R.string.the_hasin_text));
		holder.winnerLay.setVisibility(announced ? View.VISIBLE : View.GONE);
		holder.luckyLay.setVisibility(announced ? View.VISIBLE : View.GONE);
		// These are filled even while hidden, so a reused row that becomes announced never shows
		// the previous record's values.
		holder.winner.setText(text(position, "winner"));
		holder.lucky.setText(text(position, "lucky"));

		// a won round asks for its delivery address, then offers the buyers' show once
		boolean won = announced && text(position, "win").equals("1");
		// hasAddress picks between the two address buttons. For example, win "1" with address ""
		// shows only the submit button, and check and show stay hidden.
		boolean hasAddress = !text(position, "address").equals("");
		holder.winningLog.setVisibility(won ? View.VISIBLE : View.GONE);
		holder.submitAddress.setVisibility(won && !hasAddress ? View.VISIBLE : View.GONE);
		holder.checkAddress.setVisibility(won && hasAddress ? View.VISIBLE : View.GONE);
		// The show button needs the round announced and won, an address given, and sun other than
		// "1". Once a show is posted, the button disappears.
		holder.sun.setVisibility(won && hasAddress && !text(position, "sun").equals("1") ? View.VISIBLE : View.GONE);

		// listeners are rebuilt on every bind, so a recycled row reports its current position
		IndianaItemClickListener listener = new IndianaItemClickListener(this, position);
		// One listener serves all four buttons and tells them apart by view id.
		holder.numbers.setOnClickListener(listener);
		holder.submitAddress.setOnClickListener(listener);
		holder.checkAddress.setOnClickListener(listener);
		holder.sun.setOnClickListener(listener);
		return convertView;
	}

	/**
	 * The views are looked up once per inflated row and stored as its tag, so a rebind skips
	 * findViewById.
	 */
	static class ViewHolder {
		ImageView image;
		TextView name;
		TextView state;
		TextView shares;
		TextView numbers;
		View winnerLay;
		TextView winner;
		View luckyLay;
		TextView lucky;
		TextView endTime;
		ImageView winningLog;
		TextView submitAddress;
		TextView checkAddress;
		TextView sun;
	}
}
