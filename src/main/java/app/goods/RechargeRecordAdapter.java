/*
 * Lists recharge records, each a Gson map read by type, count and addtime, as three text fields
 * per row. getView reuses inflated rows through a ViewHolder in the view tag and fills each field
 * from the map at that position. The count is shown as currency with two decimals only when it
 * parses above zero. Otherwise the price text is cleared.
 */
package app.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mx.talbetia.lord.common.util.StringUtil;
import com.mx.store8172.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import com.google.gson.internal.LinkedTreeMap;

public class RechargeRecordAdapter extends BaseAdapter {

	// ArrayList声明
	private ArrayList<LinkedTreeMap<String, Object>> records;

	// 上下文声明
	private Context context;
	private LayoutInflater inflater = null;

	// DecimalFormat声明
	private DecimalFormat priceFormat = new DecimalFormat("0.00");

	// 构造体
	public RechargeRecordAdapter(Context context,
			ArrayList<LinkedTreeMap<String, Object>> records) {
		this.context = context;
		this.records = records;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return records != null ? records.size() : 0;
	}

	public Object getItem(int position) {
		return records.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder viewHolder = null;

		// Inflation and view lookups happen only for a new row. Recycled rows get their holder
		// back from the tag.
		if (view == null) {

			viewHolder = new ViewHolder();

			view = inflater.inflate(R.layout.list_rechargerecord_item, null);

			viewHolder.priceView = (TextView) view
					.findViewById(R.id.the_price);
			viewHolder.typeView = (TextView) view
					.findViewById(R.id.the_type);
			viewHolder.timeView = (TextView) view
					.findViewById(R.id.the_time);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		// 设置类型
		if (records != null
				&& !records.equals("")
				&& records.get(position).get("type") != null
				&& !records.get(position).get("type").equals("")) {
			viewHolder.typeView.setText(StringUtil.formatText(records
					.get(position).get("type").toString()));
		}

		// 设置价格
		if (records != null
				&& !records.equals("")
				&& records.get(position).get("count") != null
				&& !records.get(position).get("count").equals("")
				&& records.get(position).get("count").toString().length() != 0
				&& Float.parseFloat(records.get(position).get("count")
						.toString()) > 0) {

			// The count is parsed again after the check, so 100 becomes the currency symbol
			// followed by 100.00.
			float price = Float.parseFloat(records.get(position).get("count")
					.toString());

			viewHolder.priceView.setText(String.valueOf(context.getResources()
					.getString(R.string.currency_symbol))
					+ priceFormat.format(price));
		} else {
			viewHolder.priceView.setText("");
		}

		// 设置时间
		if (records != null
				&& !records.equals("")
				&& records.get(position).get("addtime") != null
				&& !records.get(position).get("addtime").equals("")) {
			viewHolder.timeView.setText(records.get(position).get("addtime")
					.toString());
		}

		return view;
	}

	public class ViewHolder {
		public TextView priceView;
		public TextView typeView;
		public TextView timeView;
	}
}
