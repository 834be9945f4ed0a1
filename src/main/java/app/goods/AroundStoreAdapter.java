/*
 * Binds store records, each a Gson LinkedTreeMap keyed by field name, into list rows that show
 * name, distance, address and up to five pictures. getView reuses rows through a holder kept in
 * the view tag and colours odd and even rows differently. It fills each field only when the record
 * holds a non-empty value for it. Each row gets an AroundStoreClickListener, which reads this
 * adapter's package-visible context and stores fields to open the store's list screen.
 */
package app.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.StringUtil;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.talbetia.lord.ui.view.RoundImageView;
import com.mx.store8172.R;

import com.google.gson.internal.LinkedTreeMap;
import common.GlobalState;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Each record is read by the keys app_name, length, address and picture.
 */
public class AroundStoreAdapter extends BaseAdapter {
	/**
	 * context and stores are package-visible so AroundStoreClickListener can start the activity
	 * and read the tapped record.
	 */
	Context context;
	ArrayList<LinkedTreeMap<String, Object>> stores;

	public AroundStoreAdapter(Context context,
			ArrayList<LinkedTreeMap<String, Object>> stores) {
		this.context = context;
		this.stores = stores;
		// The inflater is assigned after the field initialisers have run, so the null initialiser
		// on the field below does not overwrite it.
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Two-decimal pattern used only for distances above one; for example, 3.5 becomes 3.50.
	 */
	private DecimalFormat distanceFormat = new DecimalFormat("0.00");
	private LayoutInflater inflater = null;

	/**
	 * Hands the load of uri into img to the application-wide image loader, together with its
	 * shared database and an ImageScaleListener built with scaleType.
	 */
	private void loadImage(String uri, ImageView img,
			final ImageView.ScaleType scaleType) {
		MyApplication.getInstance().imageLoader.displayImage(uri, img,
				MyApplication.getInstance().database, new ImageScaleListener(this, scaleType));
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so the list view shows nothing.
		return stores != null ? stores.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// stores must be non-null and position within 0..getCount()-1, or the list access throws.
		return stores.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Caches a row's child views so a recycled row skips the findViewById lookups; picture1 to
	 * picture5 take the first five picture URLs in order.
	 */
	public static class AroundStoreHolder {
		public RelativeLayout clickLayout;
		public LinearLayout lineLayout;
		public ImageView dotImage;
		public TextView storeName;
		public TextView distance;
		public TextView address;
		public TextView divider;
		public RoundImageView picture1;
		public RoundImageView picture2;
		public RoundImageView picture3;
		public RoundImageView picture4;
		public RoundImageView picture5;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AroundStoreHolder holder = null;
		// A fresh row is inflated without a parent and its holder stored as the tag; a recycled
		// row takes its holder back from the tag.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.home_around_store_item,
					null);
			holder = new AroundStoreHolder();
			holder.clickLayout = (RelativeLayout) convertView
					.findViewById(R.id.onclick);
			holder.lineLayout = (LinearLayout) convertView
					.findViewById(R.id.line_layout);
			holder.dotImage = (ImageView) convertView
					.findViewById(R.id.dot_image);
			holder.storeName = (TextView) convertView
					.findViewById(R.id.around_store_name);
			holder.distance = (TextView) convertView
					.findViewById(R.id.around_store_distance);
			holder.address = (TextView) convertView
					.findViewById(R.id.around_store_address);
			holder.divider = (TextView) convertView.findViewById(R.id.line3);
			holder.picture1 = (RoundImageView) convertView
					.findViewById(R.id.around_store_picture);
			holder.picture2 = (RoundImageView) convertView
					.findViewById(R.id.around_store_picture2);
			holder.picture3 = (RoundImageView) convertView
					.findViewById(R.id.around_store_picture3);
			holder.picture4 = (RoundImageView) convertView
					.findViewById(R.id.around_store_picture4);
			holder.picture5 = (RoundImageView) convertView
					.findViewById(R.id.around_store_picture5);
			convertView.setTag(holder);
		} else
			holder = (AroundStoreHolder) convertView.getTag();
		holder.storeName.setTextColor(GlobalState.colorDivider);
		holder.distance.setTextColor(GlobalState.colorText);
		holder.address.setTextColor(GlobalState.colorText);
		// Odd positions get the GlobalState background, a title-coloured divider and the zbd_ls
		// dot; even positions get white, an accent divider and zbd_hs, so rows 0, 2, 4 are white.
		if (position % 2 == 1) {
			holder.clickLayout.setBackgroundColor(GlobalState.colorBackground);
			holder.lineLayout.setBackgroundColor(GlobalState.colorBackground);
			holder.divider.setBackgroundColor(GlobalState.colorTitle);
			// When loadImageFromFile returns true, the drawable resource is set on the dot
			// instead.
			if (PhoneMapUtils.loadImageFromFile(holder.dotImage, "zbd_ls.png",
					ImageView.ScaleType.FIT_CENTER, context))
				holder.dotImage.setImageResource(R.drawable.zbd_ls);
		} else {
			holder.clickLayout.setBackgroundResource(R.color.white);
			holder.lineLayout.setBackgroundResource(R.color.white);
			holder.divider.setBackgroundColor(GlobalState.colorAccent);
			if (PhoneMapUtils.loadImageFromFile(holder.dotImage, "zbd_hs.png",
					ImageView.ScaleType.FIT_CENTER, context))
				holder.dotImage.setImageResource(R.drawable.zbd_hs);
		}
		// Each text field is written only when the record holds a non-empty value for its key.
		if (stores != null && stores.size() != 0
				&& stores.get(position).get("app_name") != null
				&& !stores.get(position).get("app_name").equals(""))
			holder.storeName.setText(StringUtil.formatText(stores.get(position)
					.get("app_name").toString()));
		if (stores != null && stores.size() != 0
				&& stores.get(position).get("length") != null
				&& !stores.get(position).get("length").equals("")) {
			// length is treated as kilometres: above 1 it shows two decimals plus Km, e.g. 3.5
			// gives 3.50Km; at 1 or below it becomes whole metres, e.g. 0.42 gives 420m and
			// exactly 1 gives 1000m. A non-numeric value makes parseFloat throw
			// NumberFormatException.
			float distanceValue = Float.parseFloat(stores.get(position)
					.get("length").toString());
			if (distanceValue > 1)
				holder.distance.setText(distanceFormat.format(distanceValue)
						+ "Km");
			else {
				DecimalFormat df = new DecimalFormat("0");
				String showDistance = df.format(distanceValue * 1000);
				holder.distance.setText(showDistance + "m");
			}

		}
		if (stores != null && stores.size() != 0
				&& stores.get(position).get("address") != null
				&& !stores.get(position).get("address").equals(""))
			holder.address.setText(StringUtil.formatText(stores.get(position)
					.get("address").toString()));

		// Gson parses a JSON array into an ArrayList, which this cast relies on; a missing or
		// empty-string value gives null and no pictures are loaded.
		ArrayList<String> picture = stores != null && stores.size() != 0
				&& stores.get(position).get("picture") != null
				&& !stores.get(position).get("picture").equals("") ? (ArrayList<String>) stores
				.get(position).get("picture") : null;
		if (picture != null && picture.size() != 0 && !picture.equals(""))
			for (int i = 0; i < picture.size(); i++) {
				if (i != 5) {
					if (i == 0)
						loadImage(picture.get(0), holder.picture1,
								ImageView.ScaleType.CENTER_CROP);
					else if (i == 1)
						loadImage(picture.get(1), holder.picture2,
								ImageView.ScaleType.CENTER_CROP);
					else if (i == 2)
						loadImage(picture.get(2), holder.picture3,
								ImageView.ScaleType.CENTER_CROP);
					else if (i == 3)
						loadImage(picture.get(3), holder.picture4,
								ImageView.ScaleType.CENTER_CROP);
					else if (i == 4)
						loadImage(picture.get(4), holder.picture5,
								ImageView.ScaleType.CENTER_CROP);
				} else
					break;
			}

		// A new listener for this position replaces the previous one on every bind, so a recycled
		// row opens the store it now shows.
		RelativeLayout lay = holder.clickLayout;
		holder.clickLayout.setOnClickListener(new AroundStoreClickListener(this, position, lay));
		return convertView;
	}
}
