/*
 * Binds a list of words to reused rows of type_list_item, each showing one word and an image whose
 * visibility depends only on imageMode.
 */
package app.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mx.store8172.R;

import common.GlobalState;

import java.util.List;

/**
 * Search history of SearchActivity: one row per searched word, in the category row layout.
 */
public class HistoryAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	/**
	 * Held by reference, not copied. Changes to the caller's list show after notifyDataSetChanged,
	 * and a null list gives zero rows.
	 */
	private List<String> words;
	/**
	 * 0 makes the row image visible. Any other value hides it.
	 */
	private int imageMode = 0;

	/**
	 * GlobalState.currentActivity must be set when the adapter is built, because the inflater is
	 * taken from it.
	 */
	public HistoryAdapter(List<String> words, int imageMode) {
		this.words = words;
		// Like TypeListAdapter, the inflater comes from the activity in front.
		inflater = (LayoutInflater) GlobalState.currentActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageMode = imageMode;
	}

	@Override
	public int getCount() {
		return words != null ? words.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Expects a non-null list and a position below getCount.
		return words.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class HistoryHolder {
		TextView name;
		ImageView image;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HistoryHolder holder;
		if (convertView == null) {
			holder = new HistoryHolder();
			// Inflated with a null parent, so the row's root layout params are not taken from the
			// list.
			convertView = inflater.inflate(R.layout.type_list_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.type_name);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			// Set only when a row is first inflated. A reused row keeps the same visibility, which
			// holds because imageMode is never changed after construction.
			holder.image.setVisibility(imageMode == 0 ? View.VISIBLE : View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (HistoryHolder) convertView.getTag();
		}
		holder.name.setText(words.get(position));
		return convertView;
	}
}
