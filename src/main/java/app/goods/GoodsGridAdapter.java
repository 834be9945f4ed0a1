/*
 * Binds goods records, Gson LinkedTreeMaps of string fields, into a list view either one item per
 * row or two per row, as chosen by mode. getView picks the layout for the mode, reuses it through
 * a GoodsHolder tag, and calls bindGoods for each visible item to set the name, price texts, click
 * listener and picture. Each newly inflated row is sized once before its first draw by
 * SquareHeightListener or MinHeightLayoutListener, which also write the measured size into
 * itemWidth and itemHeight. A record's jifen field selects a cash price display (0) or a
 * points-plus-cash display (1).
 */
package app.goods;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.StringUtil;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

import com.google.gson.internal.LinkedTreeMap;
import common.GlobalState;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class GoodsGridAdapter extends BaseAdapter {
	Context context;
	/**
	 * Each record is read by the keys name, price, dprice, balance, jifen and picture, all held as
	 * strings.
	 */
	ArrayList<LinkedTreeMap<String, String>> goods;
	/**
	 * Shared by all rows: each size listener overwrites these with the width it last measured and
	 * a height equal to it.
	 */
	int itemWidth;
	int itemHeight;

	public static final int MODE_SINGLE = 1; // 单个一行
	public static final int MODE_DOUBLE = 2; // 两个一行
	/**
	 * Defaults to one item per row; getCount and getView both read it, so a change shows once the
	 * list asks for rows again.
	 */
	private int mode = MODE_SINGLE;

	public int getMode() {
		return mode;
	}

	/**
	 * Any value other than MODE_SINGLE is treated as two items per row.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	public GoodsGridAdapter(Context context,
			ArrayList<LinkedTreeMap<String, String>> goods) {
		this.context = context;
		this.goods = goods;
		// Assigned after the field initialisers have run, so the null initialiser on the field
		// below does not replace it.
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Formats prices to two decimals; for example, 8 becomes 8.00.
	 */
	private DecimalFormat priceFormat = new DecimalFormat("0.00");
	private LayoutInflater inflater = null;

	private void loadImage(String uri, ImageView img,
			final ImageView.ScaleType scaleType) {
		MyApplication.getInstance().imageLoader.displayImage(uri, img,
				MyApplication.getInstance().database, new GoodsGridImageListener(this, scaleType));
	}

	/**
	 * Fills one item's views from goods[position]. price, dprice and balance stay 0 unless their
	 * field parses above zero, and balance is truncated to an int, e.g. "12.7" gives 12. The
	 * old-price and points-price views start INVISIBLE and only the branches below show them; a
	 * jifen other than 0 or 1 leaves the price text unchanged.
	 */
	public void bindGoods(final int position, RelativeLayout goodsLayout,
			TextView textView, TextView priceTextView, TextView oldPriceView,
			TextView integralPriceView, ImageView jifenImage) {
		float dprice = 0;
		float price = 0;
		int balance = 0;
		priceTextView.setTextColor(GlobalState.colorAccent);
		textView.setTextColor(GlobalState.colorDivider);
		oldPriceView.setTextColor(GlobalState.colorDivider);
		integralPriceView.setTextColor(GlobalState.colorDivider);
		oldPriceView.setVisibility(View.INVISIBLE);
		integralPriceView.setVisibility(View.INVISIBLE);
		if (goods != null && goods.get(position).get("name") != null
				&& !goods.get(position).get("name").equals("")
				&& goods.get(position).get("name").length() != 0)
			textView.setText(StringUtil.formatText(goods.get(position).get("name")));
		// Each numeric field must parse as a float when present, or parseFloat throws
		// NumberFormatException.
		if (goods != null && goods.get(position).get("dprice") != null
				&& goods.get(position).get("dprice").length() != 0
				&& Float.parseFloat(goods.get(position).get("dprice")) > 0)
			dprice = Float.parseFloat(goods.get(position).get("dprice"));
		if (goods != null && goods.get(position).get("price") != null
				&& goods.get(position).get("price").length() != 0
				&& Float.parseFloat(goods.get(position).get("price")) > 0)
			price = Float.parseFloat(goods.get(position).get("price"));
		if (goods != null && goods.get(position).get("balance") != null
				&& goods.get(position).get("balance").length() != 0
				&& Float.parseFloat(goods.get(position).get("balance")) > 0)
			balance = (int) Float
					.parseFloat(goods.get(position).get("balance"));
		// Cash item: with both dprice and price above zero, dprice is the shown price and price is
		// struck through beside it, e.g. dprice 8 and price 10 show 8.00 and a crossed-out 10.00
		// after the currency symbol; with only price it is shown alone, and with neither the text
		// is cleared.
		if (goods != null && goods.get(position).get("jifen") != null
				&& goods.get(position).get("jifen").length() != 0
				&& (Float.parseFloat(goods.get(position).get("jifen")) == 0)) {
			integralPriceView.setVisibility(View.INVISIBLE);
			if (dprice == 0 || price == 0) {
				oldPriceView.setVisibility(View.INVISIBLE);
				if (price != 0)
					priceTextView.setText(context.getResources().getString(
							R.string.currency_symbol)
							+ priceFormat.format(price));
				else
					priceTextView.setText("");
			} else {
				priceTextView.setText(context.getResources().getString(
						R.string.currency_symbol)
						+ priceFormat.format(dprice));
				oldPriceView.setVisibility(View.VISIBLE);
				oldPriceView.setText(context.getResources().getString(
						R.string.currency_symbol)
						+ priceFormat.format(price));
				oldPriceView.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG);
			}
		} else if (goods != null
				&& goods.get(position).get("jifen") != null
				&& goods.get(position).get("jifen").length() != 0
				&& (Float.parseFloat(goods.get(position).get("jifen")) == 1)) {
			oldPriceView.setVisibility(View.INVISIBLE);
			if (balance != 0) {
				priceTextView.setText(context.getResources().getString(
						R.string.the_integral)
						+ ":" + balance);
			} else
				priceTextView.setText("");
			if (balance != 0 && price != 0) {
				integralPriceView.setVisibility(View.VISIBLE);
				integralPriceView.setText("+ "
						+ context.getResources().getString(
								R.string.currency_symbol)
						+ priceFormat.format(price));
			} else
				integralPriceView.setVisibility(View.INVISIBLE);
		}
		// A fresh GoodsGridClickListener for this goods index replaces any earlier one on the
		// layout.
		goodsLayout.setOnClickListener(new GoodsGridClickListener(this, position, goodsLayout));
		// A missing or empty picture passes an empty URI to the image loader rather than skipping
		// the load.
		loadImage(goods != null && goods.get(position).get("picture") != null
				&& !goods.get(position).get("picture").equals("") ? goods
				.get(position).get("picture") : "", jifenImage,
				ImageView.ScaleType.CENTER_CROP);
	}

	/**
	 * Holds three view sets: the first two for the left and right items of a double row, the last
	 * for a single row; only the set for the mode that inflated the row is filled, and the others
	 * stay null.
	 */
	public class GoodsHolder {
		public LinearLayout itemLayout;
		public RelativeLayout itemBox;
		public RelativeLayout itemFrame;
		public ImageView goodsImage;
		public TextView goodsTitle;
		public TextView goodsPrice;
		public TextView goodsOldPrice;
		public TextView goodsIntegralPrice;
		public ImageView integralImage;

		public RelativeLayout itemBox2;
		public RelativeLayout itemFrame2;
		public ImageView goodsImage2;
		public TextView goodsTitle2;
		public TextView goodsPrice2;
		public TextView goodsOldPrice2;
		public TextView goodsIntegralPrice2;
		public ImageView integralImage2;

		public RelativeLayout singleLayout;
		public RelativeLayout singleClick;
		public ImageView singleImage;
		public TextView singleTitle;
		public TextView singlePrice;
		public TextView singleOldPrice;
		public TextView singleIntegralPrice;
		public ImageView singleIntegralImage;
	}

	@Override
	public int getCount() {
		// Single mode gives one row per item; double mode rounds up, e.g. 5 goods give 3 rows, the
		// last holding only goods index 4. A null list gives 0.
		return goods != null ? mode == MODE_SINGLE ? goods.size() : goods
				.size() % 2 == 0 ? goods.size() / 2 : goods.size() / 2 + 1 : 0;
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GoodsHolder holder = null;
		// A recycled row is reused only if its holder has the view for the current mode,
		// singleClick for single or itemBox for double; a row inflated under the other mode lacks
		// those views, so a new one is inflated.
		if (convertView == null || (mode == MODE_SINGLE ? ((GoodsHolder) convertView.getTag()).singleClick : ((GoodsHolder) convertView.getTag()).itemBox) == null) {
			holder = new GoodsHolder();
			if (mode == MODE_SINGLE) {
				convertView = inflater.inflate(R.layout.home_single_item, null);
				holder.singleClick = (RelativeLayout) convertView
						.findViewById(R.id.single_onclick);
				holder.singleLayout = (RelativeLayout) convertView
						.findViewById(R.id.single_lay);
				holder.singleImage = (ImageView) convertView
						.findViewById(R.id.single_goods_image);
				holder.singleIntegralImage = (ImageView) convertView
						.findViewById(R.id.single_integral_image);
				holder.singleTitle = (TextView) convertView
						.findViewById(R.id.single_goods_content);
				holder.singlePrice = (TextView) convertView
						.findViewById(R.id.single_price);
				holder.singleOldPrice = (TextView) convertView
						.findViewById(R.id.single_old_price);
				holder.singleIntegralPrice = (TextView) convertView
						.findViewById(R.id.single_integral_price);

				// The pre-draw listener makes the single item square once, after the first
				// measure.
				RelativeLayout lay = holder.singleLayout;
				ViewTreeObserver vto = lay.getViewTreeObserver();
				vto.addOnPreDrawListener(new SquareHeightListener(this, lay));
			} else {
				convertView = inflater.inflate(R.layout.home_goods_item3, null);

				holder.itemLayout = (LinearLayout) convertView
						.findViewById(R.id.home_goodsitem_lay);
				holder.itemBox = (RelativeLayout) convertView
						.findViewById(R.id.goods_item_layout);
				holder.itemFrame = (RelativeLayout) convertView
						.findViewById(R.id.lay);
				holder.goodsImage = (ImageView) convertView
						.findViewById(R.id.goods_image);
				holder.goodsTitle = (TextView) convertView
						.findViewById(R.id.goods_content);
				holder.goodsPrice = (TextView) convertView
						.findViewById(R.id.price);
				holder.goodsOldPrice = (TextView) convertView
						.findViewById(R.id.old_price);
				holder.goodsIntegralPrice = (TextView) convertView
						.findViewById(R.id.integral_price);
				holder.integralImage = (ImageView) convertView
						.findViewById(R.id.integral_image);

				holder.itemBox2 = (RelativeLayout) convertView
						.findViewById(R.id.goods_item_layout_2);
				holder.itemFrame2 = (RelativeLayout) convertView
						.findViewById(R.id.lay_2);
				holder.goodsImage2 = (ImageView) convertView
						.findViewById(R.id.goods_image_2);
				holder.goodsTitle2 = (TextView) convertView
						.findViewById(R.id.goods_content_2);
				holder.goodsPrice2 = (TextView) convertView
						.findViewById(R.id.price_2);
				holder.goodsOldPrice2 = (TextView) convertView
						.findViewById(R.id.old_price_2);
				holder.goodsIntegralPrice2 = (TextView) convertView
						.findViewById(R.id.integral_price_2);
				holder.integralImage2 = (ImageView) convertView
						.findViewById(R.id.integral_image2);

				// One listener sizes both frames from the width of the left one, so the two items
				// of a row share a height.
				RelativeLayout lay = holder.itemFrame;
				RelativeLayout lay2 = holder.itemFrame2;

				ViewTreeObserver vto = lay.getViewTreeObserver();
				vto.addOnPreDrawListener(new MinHeightLayoutListener(this, lay,
						lay2));
			}
			convertView.setTag(holder);
		} else
			holder = (GoodsHolder) convertView.getTag();
		if (mode != MODE_SINGLE) {	// 两个一行
			// The badge image is loaded into both slots on every bind; the visibility set below
			// decides whether it shows.
			PhoneMapUtils.loadImageFromFile(holder.integralImage, "gg_vip.png",
					ImageView.ScaleType.FIT_CENTER, context);
			PhoneMapUtils.loadImageFromFile(holder.integralImage2,
					"gg_vip.png", ImageView.ScaleType.FIT_CENTER, context);
			// Double mode binds goods 2*position into the left slot and 2*position+1 into the
			// right; for example, row 2 shows indices 4 and 5.
			for (int i = 0; i < 2; i++) {
				int index;
				if (i == 0) {
					index = position * 2;
					// Each slot is hidden first and shown only after it is bound, so a slot with
					// no goods stays hidden.
					holder.itemBox.setVisibility(View.INVISIBLE);
					holder.integralImage.setVisibility(View.INVISIBLE);
				} else {
					index = position * 2 + 1;
					holder.itemBox2.setVisibility(View.INVISIBLE);
					holder.integralImage2.setVisibility(View.INVISIBLE);
				}
				// Past the end of goods, the right slot is hidden and the loop stops; for
				// positions below getCount this only happens for the right slot of the last row
				// when the count is odd.
				if (index > goods.size() - 1) {
					holder.itemBox2.setVisibility(View.INVISIBLE);
					break;
				} else {
					if (i == 0) {
						bindGoods(index, holder.itemBox, holder.goodsTitle,
								holder.goodsPrice, holder.goodsOldPrice,
								holder.goodsIntegralPrice, holder.goodsImage);
						holder.itemBox.setVisibility(View.VISIBLE);
						// The badge shows for a cash item (jifen 0) whose balance is non-zero,
						// e.g. jifen 0 and balance 50.
						if (goods != null
								&& goods.get(index).get("jifen") != null
								&& goods.get(index).get("jifen").length() != 0
								&& Float
										.parseFloat(goods.get(index).get("jifen")) == 0
								&& goods.get(index).get("balance") != null
								&& goods.get(index).get("balance").length() != 0
								&& Float.parseFloat(goods.get(index).get(
										"balance")) != 0)
							holder.integralImage.setVisibility(View.VISIBLE);
					} else {
						bindGoods(index, holder.itemBox2, holder.goodsTitle2,
								holder.goodsPrice2, holder.goodsOldPrice2,
								holder.goodsIntegralPrice2, holder.goodsImage2);
						holder.itemBox2.setVisibility(View.VISIBLE);
						if (goods != null
								&& goods.get(index).get("jifen") != null
								&& goods.get(index).get("jifen").length() != 0
								&& Float
										.parseFloat(goods.get(index).get("jifen")) == 0
								&& goods.get(index).get("balance") != null
								&& goods.get(index).get("balance").length() != 0
								&& Float.parseFloat(goods.get(index).get(
										"balance")) != 0)
							holder.integralImage2.setVisibility(View.VISIBLE);
					}
				}
			}
		} else {	// 单个一行
			// Single mode applies the same badge rule, then binds goods[position] into the single
			// view set.
			PhoneMapUtils.loadImageFromFile(holder.singleIntegralImage,
					"gg_vip.png", ImageView.ScaleType.FIT_CENTER, context);
			holder.singleIntegralImage.setVisibility(View.INVISIBLE);
			if (goods != null
					&& goods.get(position).get("jifen") != null
					&& goods.get(position).get("jifen").length() != 0
					&& Float.parseFloat(goods.get(position).get("jifen")) == 0
					&& goods.get(position).get("balance") != null
					&& goods.get(position).get("balance").length() != 0
					&& Float.parseFloat(goods.get(position).get("balance")) != 0)
				holder.singleIntegralImage.setVisibility(View.VISIBLE);
			bindGoods(position, holder.singleClick, holder.singleTitle,
					holder.singlePrice, holder.singleOldPrice,
					holder.singleIntegralPrice, holder.singleImage);
		}

		return convertView;
	}
}
