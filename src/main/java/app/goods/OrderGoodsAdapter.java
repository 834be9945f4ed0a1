/*
 * Turns an order's goods maps into rows showing a name, an optional attribute line, a price or
 * points label, a quantity and a picture loaded through MyApplication's imageLoader. OrderAdapter
 * calls getView by hand with no convertView for each item. Used as a normal adapter, rows are
 * reused through ViewHolder instead.
 */
package app.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.StringUtil;
import com.mx.store8172.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The goods rows of an order (order detail and each row of the order list). Item keys: name,
 * value (attribute text), picture (URL), price, dprice, balance, count.
 */
public class OrderGoodsAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private Context context;
	private ArrayList<LinkedTreeMap<String, String>> items;
	private DecimalFormat priceFormat = new DecimalFormat("0.00");

	public OrderGoodsAdapter(Context context, ArrayList<LinkedTreeMap<String, String>> items) {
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

	/**
	 * The item's value as text, "" when absent.
	 */
	private String text(int position, String key) {
		Object value = items.get(position).get(key);
		return value == null ? "" : value.toString();
	}

	/**
	 * Empty or unparsable text counts as 0, so "" and "abc" both give 0.
	 */
	private static float parse(String number) {
		try {
			return Float.parseFloat(number);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.my_order_listview_item_child, null);
			holder.picture = (ImageView) convertView.findViewById(R.id.pic2);
			holder.describe = (TextView) convertView.findViewById(R.id.describe);
			holder.attribute = (TextView) convertView.findViewById(R.id.attribute);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.count = (TextView) convertView.findViewById(R.id.goods_num);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.describe.setText(StringUtil.formatText(text(position, "name")));
		String value = text(position, "value");
		holder.attribute.setText(value);
		holder.attribute.setVisibility(value.length() != 0 ? View.VISIBLE : View.GONE);

		// A non-zero dprice is what was paid; otherwise price. Points goods (no cash price) show
		// their balance in points.
		float price = parse(text(position, "dprice"));
		// For example, dprice "8.5" with price "10" shows 8.50. A dprice of "0" or a missing one
		// falls back to price and shows 10.00.
		if (price == 0) {
			price = parse(text(position, "price"));
		}
		float balance = parse(text(position, "balance"));
		// The points label is used only when both prices are zero and balance is non-zero. The
		// cast drops the fraction, so balance "120.7" shows "120" followed by the points text.
		if (price == 0 && balance != 0) {
			holder.price.setText((int) balance + " "
					+ context.getResources().getString(R.string.consumption_integral));
		} else {
			holder.price.setText(context.getResources().getString(R.string.currency_symbol)
					+ priceFormat.format(price));
		}

		String count = text(position, "count");
		// A missing count shows as "x1".
		holder.count.setText("x" + (count.length() != 0 ? count : "1"));

		String picture = text(position, "picture");
		if (picture.length() != 0) {
			MyApplication.getInstance().imageLoader.displayImage(picture, holder.picture,
					MyApplication.getInstance().database);
		} else {
			// Clearing the drawable stops a reused row from keeping another item's picture.
			holder.picture.setImageDrawable(null);
		}
		return convertView;
	}

	static class ViewHolder {
		ImageView picture;
		TextView describe, attribute, price, count;
	}
}
