/*
 * Binds each order map to a reused row that shows the add time, a state label, the formatted sum
 * and the order's goods. The goods are drawn by building a fresh OrderGoodsAdapter on every bind
 * and adding its rows into a LinearLayout. getItemViewType and stateText both key on mstatus, so
 * the view type and the label agree on which orders are open.
 */
package app.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.store8172.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The order list of MyOrderActivity (UOL items: oid, ocode, mstatus, type, paytype, sum, addtime,
 * goods[] shown through OrderGoodsAdapter). View type 0 is an order the swipe menu deletes
 * (mstatus "0", invalid, or unknown), 1 an order it opens (mstatus "1" or "2").
 */
public class OrderAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private Context context;
	private ArrayList<LinkedTreeMap<String, Object>> items;
	/**
	 * Always two decimals: 12.5 prints as "12.50" and 3 as "3.00".
	 */
	private DecimalFormat priceFormat = new DecimalFormat("0.00");

	public OrderAdapter(Context context, ArrayList<LinkedTreeMap<String, Object>> items) {
		this.context = context;
		this.items = items;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return (items != null) ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Must match the values getItemViewType returns, which are only 0 and 1.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		String status = text(position, "mstatus");
		// For example, mstatus "2" gives 1, while "0" or a missing value gives 0.
		return (status.equals("1") || status.equals("2")) ? 1 : 0;
	}

	/**
	 * The order's value as text, "" when absent.
	 */
	private String text(int position, String key) {
		Object value = items.get(position).get(key);
		return value == null ? "" : value.toString();
	}

	/**
	 * The state as the order detail names it: "1" waiting for payment (unpaid online order) or to
	 * be sent, "2" delivered, "0" invalid, anything else done.
	 */
	private String stateText(int position) {
		String status = text(position, "mstatus");
		String payType = text(position, "paytype");
		int id;
		if (status.equals("1")) {
			// Waiting for payment needs type "0" and a paytype from "2" to "5". With type "0" and
			// paytype "1", the send-the-goods text shows instead.
			id = text(position, "type").equals("0") && (payType.equals("2") || payType.equals("3")
					|| payType.equals("4") || payType.equals("5"))
					? R.string.waiting_for_payment : R.string.send_the_goods;
		} else if (status.equals("2")) {
			id = R.string.the_delivery_of;
		} else if (status.equals("0")) {
			id = R.string.become_invalid;
		} else {
			// Any other status, including a missing one, gets the deal text.
			id = R.string.the_deal;
		}
		return context.getResources().getString(id);
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.my_order_listview_item, null);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.state = (TextView) convertView.findViewById(R.id.to_pay);
			holder.goodsLayout = (LinearLayout) convertView.findViewById(R.id.order_listview);
			holder.price = (TextView) convertView.findViewById(R.id.txt_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.time.setText(text(position, "addtime"));
		holder.state.setText(stateText(position));
		// A missing or non-numeric sum shows as 0.00 instead of failing the bind.
		float sum;
		try {
			sum = Float.parseFloat(text(position, "sum"));
		} catch (NumberFormatException e) {
			sum = 0;
		}
		holder.price.setText(context.getResources().getString(R.string.currency_symbol)
				+ priceFormat.format(sum));

		// The order's goods are laid out as plain rows, so the list row grows with them.
		holder.goodsLayout.removeAllViews();
		// Goods appear only when the value is a list. A missing key or any other type leaves the
		// layout empty after the clear above.
		Object goods = items.get(position).get("goods");
		if (goods instanceof ArrayList) {
			OrderGoodsAdapter goodsAdapter = new OrderGoodsAdapter(context,
					(ArrayList<LinkedTreeMap<String, String>>) goods);
			for (int i = 0; i < goodsAdapter.getCount(); i++) {
				// getView receives no convertView, so every goods row is inflated fresh on each
				// bind and none is reused.
				holder.goodsLayout.addView(goodsAdapter.getView(i, null, holder.goodsLayout));
			}
		}
		return convertView;
	}

	static class ViewHolder {
		TextView time, state, price;
		LinearLayout goodsLayout;
	}
}
