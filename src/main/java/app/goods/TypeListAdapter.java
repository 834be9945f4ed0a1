/*
 * Shows a list of type records by their name field, giving the row at selectedPosition a light
 * grey background while the other rows use a selector drawable. GlobalState.currentActivity
 * supplies the inflater and the highlight colour, so it must be set before construction and while
 * rows are bound.
 */
package app.goods;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mx.talbetia.lord.common.util.StringUtil;
import com.mx.store8172.R;

import com.google.gson.internal.LinkedTreeMap;
import common.GlobalState;

import java.util.ArrayList;

public class TypeListAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private ArrayList<LinkedTreeMap<String, Object>> types;
	/**
	 * Starts at 0, so the first row is highlighted until setSelectedPosition is called.
	 */
	private int selectedPosition;
	private int imageMode = 0;

	public TypeListAdapter(ArrayList<LinkedTreeMap<String, Object>> types,
			int imageMode) {
		this.types = types;
		inflater = (LayoutInflater) GlobalState.currentActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageMode = imageMode;
	}

	/**
	 * Only stores the index; rows pick up the new highlight when getView next binds them, for
	 * example after the list is refreshed.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getCount() {
		return types != null ? types.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return types.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public static class TypeHolder {
		public TextView name;
		public RelativeLayout layout;
		public ImageView image;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TypeHolder holder = null;
		if (null == convertView) {
			holder = new TypeHolder();
			convertView = inflater.inflate(R.layout.type_list_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.type_name);
			holder.layout = (RelativeLayout) convertView
					.findViewById(R.id.type_lay);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			// imageMode 0 makes the image visible, and any other value leaves the visibility the
			// layout gives it; this runs only when a row is inflated, and imageMode is set only at
			// construction.
			switch (imageMode) {
			case 0:
				holder.image.setVisibility(View.VISIBLE);
				break;
			}
			convertView.setTag(holder);
		} else
			holder = (TypeHolder) convertView.getTag();
		if (selectedPosition == position)
			holder.layout.setBackgroundColor(GlobalState.currentActivity
					.getResources().getColor(R.color.light_gray2));
		else
			holder.layout.setBackgroundResource(R.drawable.my_list_selector_orange);
		Log.i("adapter", new StringBuilder().append(position).toString());
		// Each record must hold a non-null name, or toString throws NullPointerException.
		holder.name.setText(StringUtil.formatText(types.get(position).get("name")
				.toString()));
		return convertView;
	}
}
