/*
 * Binds a list of goods rows, each a Gson LinkedTreeMap, to item views showing name, points, cash
 * price and picture. getView reuses recycled views through a ViewHolder kept in the view tag and
 * applies colours from GlobalState. bindItem then fills the fields, attaches
 * PointsGoodsClickListener to the row and hands the image to the shared loader. getView also
 * attaches an ExchangeClickListener to the button. items and context are package-visible so those
 * listeners can read them.
 */
package app.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.StringUtil;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import com.google.gson.internal.LinkedTreeMap;
import common.GlobalState;

public class GoodsAdapter extends BaseAdapter {
	/**
	 * ExchangeClickListener reads entries from this list by the same position. A null list gives a
	 * count of 0.
	 */
	ArrayList<LinkedTreeMap<String, Object>> items;
	Context context;

	private String category;
	/**
	 * Always two decimals: 12.5 formats as 12.50, and 3 as 3.00.
	 */
	private DecimalFormat priceFormat = new DecimalFormat("0.00");
	private LayoutInflater inflater = null;

	public GoodsAdapter(Context context,
			ArrayList<LinkedTreeMap<String, Object>> items, String category) {
		this.context = context;
		this.items = items;
		this.category = category;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return items != null ? items.size() : 0;
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder viewHolder = null;

		// A view is inflated and its children looked up only when no recycled view is supplied.
		// Later binds get those lookups back from the holder in the tag.
		if (view == null) {
			viewHolder = new ViewHolder();

			view = inflater.inflate(R.layout.home_goods_item4, null);

			viewHolder.container = (RelativeLayout) view
					.findViewById(R.id.onclick);
			viewHolder.image = (ImageView) view.findViewById(R.id.goods_image);
			viewHolder.nameView = (TextView) view
					.findViewById(R.id.goods_content);
			viewHolder.titleView = (TextView) view
					.findViewById(R.id.integral_title);
			viewHolder.priceView = (TextView) view.findViewById(R.id.price);
			viewHolder.oldPriceView = (TextView) view
					.findViewById(R.id.old_price);
			viewHolder.exchangeButton = (Button) view
					.findViewById(R.id.Immediately_change);

			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		viewHolder.nameView
				.setTextColor(GlobalState.colorDivider);
		viewHolder.titleView
				.setTextColor(GlobalState.colorDivider);
		viewHolder.priceView
				.setTextColor(GlobalState.colorAccent);
		viewHolder.oldPriceView
				.setTextColor(GlobalState.colorTitle);

		// 设置兑换按钮背景
		PhoneMapUtils.loadBackgroundFromFile(viewHolder.exchangeButton,
				"gg_an_1.png", context);

		bindItem(position, viewHolder.container, viewHolder.nameView,
				viewHolder.titleView, viewHolder.priceView, viewHolder.image,
				viewHolder.exchangeButton);

		final Button exchangeButton = viewHolder.exchangeButton;

		// 点击兑换按钮
		viewHolder.exchangeButton.setOnClickListener(new ExchangeClickListener(
				GoodsAdapter.this, exchangeButton, position));

		return view;
	}

	public static class ViewHolder {
		public RelativeLayout container;
		public ImageView image;
		public TextView nameView;
		public TextView titleView;
		public TextView priceView;
		public TextView oldPriceView;
		public Button exchangeButton;
	}

	/**
	 * Both views start hidden and are turned on only by the balance and price checks below. This
	 * way a recycled view does not keep a visible button from an earlier row.
	 */
	public void bindItem(final int position, final RelativeLayout container,
			final TextView nameView, final TextView titleView,
			final TextView priceView, final ImageView image,
			final Button exchangeButton) {

		priceView.setVisibility(View.GONE);
		exchangeButton.setVisibility(View.GONE);

		// 获取价格
		float price = 0;
		// Numeric fields arrive as Objects and are parsed through toString. A value of "0" leaves
		// price at 0, and non-numeric text throws NumberFormatException.
		if (items != null && items.get(position).get("price") != null
				&& items.get(position).get("price").toString().length() != 0
				&& Float.parseFloat(items.get(position).get("price").toString()) != 0) {
			price = Float
					.parseFloat(items.get(position).get("price").toString());
		} else {
			price = 0;
		}

		// 获取积分
		int balance = 0;
		if (items != null && items.get(position).get("balance") != null
				&& items.get(position).get("balance").toString().length() != 0
				&& Float.parseFloat(items.get(position).get("balance").toString()) != 0) {
			// The balance is truncated toward zero: "12.9" gives 12, and "0.5" gives 0, which
			// hides the exchange button.
			balance = (int) Float.parseFloat(items.get(position).get("balance")
					.toString());
		}

		if (balance > 0) {
			// 有积分兑换
			exchangeButton.setVisibility(View.VISIBLE);
			titleView.setText(String.valueOf(balance));
			if (price > 0) {
				// 有现金抵扣
				priceView.setVisibility(View.VISIBLE);
				// A price of 12.5 shows as the currency symbol followed by 12.50.
				priceView.setText(String.valueOf(context.getResources()
						.getString(R.string.currency_symbol))
						+ priceFormat.format(price));
			} else {
				// 无现金抵扣
				priceView.setVisibility(View.GONE);
				priceView.setText(String.valueOf(context.getResources()
						.getString(R.string.currency_symbol)) + "0");
			}
		} else {
			// 不可兑换
			exchangeButton.setVisibility(View.GONE);
			titleView.setText("0");
		}

		// 点击商品内容跳转至商品详情事件
		container.setOnClickListener(new PointsGoodsClickListener(GoodsAdapter.this,
				position, container));

		// 设置商品名字
		if (items != null && items.get(position).get("name") != null
				&& !items.get(position).get("name").equals("")
				&& items.get(position).get("name").toString().length() != 0) {
			nameView.setText(StringUtil.formatText(items.get(position)
					.get("name").toString()));
		}

		// 设置商品图片
		String url = "";
		if (items != null && items.get(position).get("picture") != null
				&& !items.get(position).get("picture").equals("")) {
			url = items.get(position).get("picture").toString();
		}

		loadImage(url, image, ImageView.ScaleType.FIT_CENTER);
	}

	/**
	 * Hands the URL to the application's shared image loader, together with its database and an
	 * ImageLoadCallback that applies scaleType at each loading stage.
	 */
	private void loadImage(String url, ImageView image,
			final ImageView.ScaleType scaleType) {
		// 加载图片
		MyApplication.getInstance().imageLoader.displayImage(url, image,
				MyApplication.getInstance().database, new ImageLoadCallback(
						GoodsAdapter.this, scaleType));
	}
}
