/*
 * Pairs rounds into rows: row n shows rounds 2n and 2n+1, each bound into one Side of a
 * home_panicbuying_item row. getCount, getItem and bind all share this mapping, and a missing
 * right-hand round hides its half. Share counts are parsed into ints and turned into a
 * whole-number percentage for the progress bar.
 */
package app.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

import java.util.ArrayList;

/**
 * Panic-buy rounds (ONELIST), two per row. Each round is read by the keys "bid", "name",
 * "picture", "type" (price of one share), "total" (shares in all) and "surplus" (shares left);
 * its progress is the share taken. A round opens its purchase (PanicBuyingJoinListener).
 */
public class PanicBuyingRoundAdapter extends BaseAdapter {

	Context context;
	ArrayList<LinkedTreeMap<String, String>> items;
	private LayoutInflater inflater;

	public PanicBuyingRoundAdapter(Context context, ArrayList<LinkedTreeMap<String, String>> items) {
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * For example, 5 rounds give (5 + 1) / 2 = 3 rows, and the last row holds only round 4.
	 */
	@Override
	public int getCount() {
		// two rounds per row, the last row may hold one
		return items != null ? (items.size() + 1) / 2 : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the row's left round. The right round is not reachable through getItem.
		return items.get(position * 2);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	String text(int index, String key) {
		// gson may have parsed a number, whatever the declared value type
		Object value = ((java.util.Map<?, ?>) items.get(index)).get(key);
		return value != null ? value.toString() : "";
	}

	private int number(int index, String key) {
		try {
			// Parsed as a float and truncated, so "10.0" gives 10, while "" or "abc" gives 0.
			return (int) Float.parseFloat(text(index, key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.home_panicbuying_item, null);
			holder = new ViewHolder();
			holder.left = new Side(convertView, R.id.single_lay, R.id.goods_image, R.id.goods_content, R.id.each_number,
					R.id.total_required, R.id.progress_bar, R.id.has_involvedin, R.id.the_surplus, R.id.rightoff_involved_in);
			holder.right = new Side(convertView, R.id.single_lay_2, R.id.goods_image_2, R.id.goods_content_2, R.id.each_number_2,
					R.id.total_required_2, R.id.progress_bar_2, R.id.has_involvedin_2, R.id.the_surplus_2, R.id.rightoff_involved_in_2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// For example, row 2 binds rounds 4 and 5.
		bind(holder.left, position * 2);
		bind(holder.right, position * 2 + 1);
		return convertView;
	}

	private void bind(Side side, int index) {
		// Past the end, the half is made INVISIBLE rather than GONE, so it keeps its space. Its
		// listener is cleared so a reused row cannot open a round it showed before.
		if (index >= items.size()) {
			side.layout.setVisibility(View.INVISIBLE);
			side.layout.setOnClickListener(null);
			return;
		}
		side.layout.setVisibility(View.VISIBLE);
		if (!text(index, "picture").equals("")) {
			PhoneMapUtils.loadImage(text(index, "picture"), side.image, ImageView.ScaleType.CENTER_CROP);
		}
		side.name.setText(text(index, "name"));
		int total = number(index, "total");
		int surplus = number(index, "surplus");
		// type is shown unparsed as the price of one share.
		side.eachNumber.setText(context.getResources().getString(R.string.each_number) + " "
				+ context.getResources().getString(R.string.currency_symbol) + text(index, "type"));
		side.totalRequired.setText(context.getResources().getString(R.string.the_total_required) + " " + total);
		// Shares taken are total minus surplus. When both fields are unparsable, both are 0 and
		// the label shows 0.
		side.hasInvolvedIn.setText(context.getResources().getString(R.string.has_involved_in) + " " + (total - surplus));
		side.surplus.setText(context.getResources().getString(R.string.the_surplus) + " " + surplus);
		side.progress.setMax(100);
		// A whole percentage rounded down: total 30 with surplus 10 gives 20 * 100 / 30 = 66. A
		// total of 0 gives 0 and avoids dividing by zero.
		side.progress.setProgress(total > 0 ? (total - surplus) * 100 / total : 0);
		// listeners are rebuilt on every bind, so a recycled row reports its current round
		PanicBuyingJoinListener listener = new PanicBuyingJoinListener(this, index);
		side.layout.setOnClickListener(listener);
		// The card and the join button share one listener, so either tap opens the same round.
		side.join.setOnClickListener(listener);
	}

	static class ViewHolder {
		Side left;
		Side right;
	}

	/** The views of one round in a row. */
	static class Side {
		View layout;
		ImageView image;
		TextView name;
		TextView eachNumber;
		TextView totalRequired;
		ProgressBar progress;
		TextView hasInvolvedIn;
		TextView surplus;
		TextView join;

		/**
		 * Both halves come from this one constructor and differ only in their ids. The _2 ids
		 * select the right half.
		 */
		Side(View row, int layoutId, int imageId, int nameId, int eachNumberId, int totalId, int progressId,
				int hasInvolvedInId, int surplusId, int joinId) {
			layout = row.findViewById(layoutId);
			image = (ImageView) row.findViewById(imageId);
			name = (TextView) row.findViewById(nameId);
			eachNumber = (TextView) row.findViewById(eachNumberId);
			totalRequired = (TextView) row.findViewById(totalId);
			progress = (ProgressBar) row.findViewById(progressId);
			hasInvolvedIn = (TextView) row.findViewById(hasInvolvedInId);
			surplus = (TextView) row.findViewById(surplusId);
			join = (TextView) row.findViewById(joinId);
		}
	}
}
