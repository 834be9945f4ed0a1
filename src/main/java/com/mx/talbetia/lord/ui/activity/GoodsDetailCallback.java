/*
 * Fills the goods detail screen once the goods data has loaded into GlobalState.selectedEntry. It
 * sets up the image pager, loads web details and fills name, prices, sales, stock, address,
 * warranty, description and attributes. It also builds the share title, content and link. Each
 * field is read only when present and non-empty, so activity fields keep earlier values when a key
 * is missing. A non-numeric price, stock or sales value makes Float.parseFloat throw out of
 * onSuccess.
 */
package com.mx.talbetia.lord.ui.activity;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;

import callback.TaskCallback;
import common.Constants;
import common.GlobalState;
import com.mx.talbetia.lord.common.util.ErrorReporter;
import com.mx.talbetia.lord.common.util.StringUtil;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import net.Urls;
import com.mx.store8172.R;

import java.util.ArrayList;

import com.google.gson.internal.LinkedTreeMap;

class GoodsDetailCallback implements TaskCallback {
	final GoodsDetailActivity activity;
	/**
	 * The goods id passed on to loadWebDetails together with the entry's uid.
	 */
	private final String goodsId;

	GoodsDetailCallback(GoodsDetailActivity activity, String goodsId) {
		this.activity = activity;
		this.goodsId = goodsId;
	}

	@Override
	public void onSuccess() {
		// Pager views and dots are built from data loaded before this callback, so they must exist
		// before the adapter is attached.
		activity.initPagerViews();
		activity.initDots();
		activity.viewPager.setAdapter(activity.pagerAdapter);
		activity.viewPager
				.setOnPageChangeListener(activity.new PageChangeListener());
		// Collection and cart controls are made visible only when the entry's uid equals the
		// current user id; this method never hides them.
		if (GlobalState.selectedEntry != null
				&& GlobalState.selectedEntry.get("uid") != null
				&& GlobalState.selectedEntry.get("uid").equals(Constants.userId)) {
			activity.collectionLayout.setVisibility(View.VISIBLE);
			activity.addToCartText.setVisibility(View.VISIBLE);
		}
		if (GlobalState.selectedEntry != null
				&& GlobalState.selectedEntry.get("uid") != null
				&& !GlobalState.selectedEntry.get("uid").equals("")) {
			String uid = GlobalState.selectedEntry.get("uid").toString();
			activity.loadWebDetails(uid, goodsId);
		}
		if (GlobalState.selectedEntry != null
				&& GlobalState.selectedEntry.get("name") != null
				&& !GlobalState.selectedEntry.get("name").equals("")) {
			activity.goodsNameText.setText(GlobalState.selectedEntry.get("name")
					.toString());
		}
		if (GlobalState.selectedEntry != null
				&& GlobalState.selectedEntry.get("price") != null
				&& !GlobalState.selectedEntry.get("price").equals("")) {
			// "price", "dprice" and "balance" feed sliderOffset, sliderWidth and sliderScale. The
			// price branches below compare and show these three values.
			activity.sliderOffset = Float
					.parseFloat(GlobalState.selectedEntry.get("price").toString());
		}
		if (GlobalState.selectedEntry != null
				&& GlobalState.selectedEntry.get("dprice") != null
				&& !GlobalState.selectedEntry.get("dprice").equals("")) {
			activity.sliderWidth = Float.parseFloat(GlobalState.selectedEntry.get("dprice")
					.toString());
		}
		if (GlobalState.selectedEntry != null
				&& GlobalState.selectedEntry.get("balance") != null
				&& !GlobalState.selectedEntry.get("balance").equals("")) {
			activity.sliderScale = Float.parseFloat(GlobalState.selectedEntry.get("balance")
					.toString());
		}
		// When jifen parses to 0, the money price is shown. With price 100 and dprice 80, the
		// screen shows 80 and a struck-through original of 100. If either value is 0, only price
		// is shown.
		if (GlobalState.selectedEntry != null
				&& GlobalState.selectedEntry.get("jifen") != null
				&& !GlobalState.selectedEntry.get("jifen").equals("")
				&& GlobalState.selectedEntry.get("jifen").toString().length() != 0
				&& Float.parseFloat(GlobalState.selectedEntry.get("jifen")
						.toString()) == 0) {
			if (activity.sliderWidth == 0
					|| activity.sliderOffset == 0) {
				activity.price = activity.sliderOffset;
				activity.originalPriceText.setVisibility(View.GONE);
				activity.priceText
						.setText(new StringBuilder(
								String.valueOf(activity.getResources()
										.getString(R.string.currency_symbol)))
								.append(activity.priceFormat
										.format(activity.sliderOffset)).toString());
			} else {
				activity.price = activity.sliderWidth;
				activity.priceText
						.setText(new StringBuilder(
								String.valueOf(activity.getResources()
										.getString(R.string.currency_symbol)))
								.append(activity.priceFormat
										.format(activity.sliderWidth))
								.toString());
				activity.originalPriceText.setVisibility(View.VISIBLE);
				activity.originalPriceText
						.setText(new StringBuilder(String.valueOf(activity
								.getResources().getString(
										R.string.the_original_price)))
								.append(activity.getResources().getString(
										R.string.currency_symbol))
								.append(activity.priceFormat
										.format(activity.sliderOffset))
								.toString());
				activity.originalPriceText.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG);
			}
			activity.integralPriceLayout
					.setVisibility(View.GONE);
			activity.sendIntegralLayout
					.setVisibility(View.GONE);
			
			// The cast drops fractions, so a balance of 12.7 is displayed as 12.
			if( activity.sliderScale != 0)
			{
				activity.sendIntegralLayout.setVisibility(View.VISIBLE);
				activity.sendIntegralText.setText(""+ (int)
						 activity.sliderScale);
			}
		} else if (GlobalState.selectedEntry != null
				&& GlobalState.selectedEntry.get("jifen") != null
				&& !GlobalState.selectedEntry.get("jifen").equals("")
				&& GlobalState.selectedEntry.get("jifen").toString().length() != 0
				&& Float.parseFloat(GlobalState.selectedEntry.get("jifen")
						.toString()) == 1) {
			// When jifen parses to 1, balance becomes the price shown in the integral layout.
			// price is shown beside it only when non-zero.
			activity.price = activity.sliderScale;
			activity.integralPriceLayout.setVisibility(View.VISIBLE);
			activity.sendIntegralLayout.setVisibility(View.GONE);
			if (activity.sliderScale != 0) {
				activity.integralPriceText
						.setText(new StringBuilder(String
								.valueOf((int)  (activity.sliderScale)))
								.toString());
			} else {
				activity.integralPriceText.setText("0");
			}
			if (activity.sliderOffset != 0) {
				activity.priceText
						.setText(new StringBuilder(
								String.valueOf(activity.getResources()
										.getString(R.string.currency_symbol)))
								.append(activity.priceFormat
										.format(activity.sliderOffset))
								.toString());
			} else {
				activity.priceText.setVisibility(View.GONE);
			}
		}
		// A zero price, including the case where no jifen branch ran and price kept its old value,
		// shows the sold label image. When loadImageFromFile returns true, the packaged gg_jgdd
		// drawable is also applied.
		if (activity.price == 0) {
			activity.soldLabelsImage.setVisibility(View.VISIBLE);
			if (PhoneMapUtils.loadImageFromFile(
					 activity.soldLabelsImage, "gg_jgdd.png",
					ImageView.ScaleType.FIT_XY, activity)) {
				activity.soldLabelsImage
						.setImageDrawable(activity.getResources()
								.getDrawable(R.drawable.gg_jgdd));
			}
		} else {
			activity.soldLabelsImage.setVisibility(View.GONE);
		}
		if (GlobalState.selectedEntry != null
				&& GlobalState.selectedEntry.get("samount") != null
				&& !GlobalState.selectedEntry.get("samount").equals("")
				&& GlobalState.selectedEntry.get("samount").toString().length() != 0) {
			// Sales are truncated to a whole number, so "15.0" shows as 15. A missing or empty
			// value shows 0.
			int mSales = (int) (Float.parseFloat(GlobalState.selectedEntry.get(
					"samount").toString()));
			activity.salesText.setText(new StringBuilder(
					String.valueOf(mSales)).toString());
		} else {
			activity.salesText.setText("0");
		}
		// This stock check runs after the price check, so for zero stock the gg_ysq image replaces
		// any image set for a zero price.
		if (GlobalState.selectedEntry != null
				&& GlobalState.selectedEntry.get("amount") != null
				&& !GlobalState.selectedEntry.get("amount").equals("")
				&& GlobalState.selectedEntry.get("amount").toString().length() != 0
				&& Float.parseFloat(GlobalState.selectedEntry.get("amount")
						.toString()) > 0) {
			activity.stockCount = (int) (Float.parseFloat(GlobalState.selectedEntry
					.get("amount").toString()));
			if (activity.soldLabelsImage.getVisibility() == View.VISIBLE) {
				activity.soldLabelsImage
						.setVisibility(View.VISIBLE);
			} else {
				activity.soldLabelsImage
						.setVisibility(View.GONE);
			}
		} else {
			activity.stockCount = 0;
			activity.soldLabelsImage
					.setVisibility(View.VISIBLE);
			if (PhoneMapUtils.loadImageFromFile(
					 activity.soldLabelsImage, "gg_ysq.png",
					ImageView.ScaleType.FIT_XY, activity)) {
				activity.soldLabelsImage
						.setImageDrawable(activity.getResources()
								.getDrawable(R.drawable.gg_ysq));
			}
		}
		activity.amountText.setText(
				new StringBuilder(String.valueOf(activity.stockCount))
						.toString());
		// The entry's shop address takes priority. Without one, the address of
		// GlobalState.currentItem is used, and the address row is hidden when neither exists.
		if (GlobalState.selectedEntry != null
				&& GlobalState.selectedEntry.get("shopaddress") != null
				&& !GlobalState.selectedEntry.get("shopaddress").equals("")) {
			activity.serviceAddress = GlobalState.selectedEntry.get("shopaddress")
					.toString();
			activity.shopAddressLayout.setVisibility(View.VISIBLE);
			activity.shopAddressText
					.setText(activity.serviceAddress);
		} else {
			if (GlobalState.currentItem == null
					|| GlobalState.currentItem.size() == 0
					|| GlobalState.currentItem.get("address") == null
					|| GlobalState.currentItem.get("address").equals("")) {
				activity.shopAddressLayout.setVisibility(View.GONE);
			} else {
				activity.shopAddressLayout.setVisibility(View.VISIBLE);
				activity.shopAddressText
						.setText(GlobalState.currentItem.get("address"));
			}
		}
		if (GlobalState.selectedEntry != null
				&& GlobalState.selectedEntry.get("shopphone") != null
				&& !GlobalState.selectedEntry.get("shopphone").equals("")) {
			activity.servicePhone = GlobalState.selectedEntry.get("shopphone").toString();
		}
		// A warranty of "0" counts as none. Any other value is shown followed by a tab and the
		// months string, and the row is not hidden otherwise.
		if (GlobalState.selectedEntry != null
				&& GlobalState.selectedEntry.get("warrant") != null
				&& !GlobalState.selectedEntry.get("warrant").equals("")
				&& !GlobalState.selectedEntry.get("warrant").equals("0")) {
			activity.warrantyLayout.setVisibility(View.VISIBLE);
			activity.warrantyDateText
					.setText(new StringBuilder(
							String.valueOf(GlobalState.selectedEntry.get("warrant")
									.toString())).append("\t")
							.append(activity.getResources().getString(
									R.string.months)).toString());
		}
		if (GlobalState.selectedEntry != null
				&& GlobalState.selectedEntry.get("description") != null
				&& !GlobalState.selectedEntry.get("description").equals("")
				&& GlobalState.selectedEntry.get("description").toString().length() != 0) {
			activity.detailInfoText
					.setText(StringUtil
							.formatText(GlobalState.selectedEntry.get("description")
									.toString()));
		}
		if (GlobalState.selectedEntry != null
				&& GlobalState.selectedEntry.get("pro") != null
				&& !GlobalState.selectedEntry.get("pro").equals("")
				&& GlobalState.selectedEntry.get("pro").toString().length() != 0) {
			// "pro" is expected to be a list; a value of another type fails this cast with
			// ClassCastException.
			activity.attributeList = (ArrayList) GlobalState.selectedEntry
					.get("pro");
			activity.shopAttributesLayout.setVisibility(View.VISIBLE);
		} else {
			activity.shopAttributesLayout.setVisibility(View.GONE);
		}
		if (GlobalState.selectedEntry != null
				&& GlobalState.selectedEntry.get("proM") != null
				&& !GlobalState.selectedEntry.get("proM").equals("")) {
			// proM is cast to Gson's LinkedTreeMap. Its "value" sets the attribute text, and its
			// "id" becomes shopId for later requests.
			LinkedTreeMap proM = (LinkedTreeMap) GlobalState.selectedEntry.get("proM");
			if (proM.get("value") != null && !proM.get("value").equals("")) {
				activity.shopAttributesText
						.setText(new StringBuilder(String.valueOf(activity
								.getResources().getString(
										R.string.the_selected_attributes)))
								.append((String) proM.get("value")).toString());
			}
			if (proM.get("id") != null && !proM.get("id").equals("")) {
				activity.shopId = (String) proM.get("id");
			}
		}
		if (GlobalState.selectedEntry != null
				&& GlobalState.selectedEntry.get("name") != null
				&& GlobalState.selectedEntry.get("price") != null
				&& GlobalState.selectedEntry.get("description") != null) {
			String description = "";
			// The description in the share title is cut to its first 30 characters. A 45-character
			// description keeps characters 0 to 29, and "..." is always appended.
			if (GlobalState.selectedEntry.get("description").equals("")
					|| GlobalState.selectedEntry.get("description").toString()
							.length() <= 30) {
				description = GlobalState.selectedEntry.get("description")
						.toString();
			} else {
				description = GlobalState.selectedEntry.get("description")
						.toString().substring(0, 30);
			}
			activity.shareTitle = new StringBuilder(String.valueOf(activity
					.getResources().getString(R.string.trade_name)))
					.append("：")
					.append(GlobalState.selectedEntry.get("name").toString())
					.append("--")
					.append(activity.getResources().getString(
							R.string.the_order_amount))
					.append(GlobalState.selectedEntry.get("price").toString())
					.append("--")
					.append(activity.getResources().getString(
							R.string.commodity_description)).append("：")
					.append(description).append("...").toString();
		} else {
			activity.shareTitle = "";
		}
		// The first image name is the share content when available; otherwise
		// GlobalState.pendingText is used.
		if (GlobalState.names != null && !GlobalState.names.isEmpty()
				&& GlobalState.names.get(0) != null) {
			activity.shareContent = GlobalState.names.get(0);
		} else {
			activity.shareContent = GlobalState.pendingText;
		}
		if (GlobalState.selectedEntry != null
				&& GlobalState.selectedEntry.get("shareLink") != null
				&& !GlobalState.selectedEntry.get("shareLink").equals("")) {
			activity.shareUrl = GlobalState.selectedEntry.get("shareLink").toString();
		} else {
			// Without a shareLink, the share URL is Urls.twoCodeUrl followed by the current user
			// id.
			activity.shareUrl = new StringBuilder(String.valueOf(Urls.twoCodeUrl))
					.append(Constants.userId).toString();
		}
	}

	@Override
	public void onFailure() {
		// The reporter gets the detail layout id and the current shared entry; no views on the
		// screen are changed here.
		ErrorReporter errorReporter = new ErrorReporter();
		errorReporter.report(null, R.id.detail_layout,
				GlobalState.selectedEntry, 1);
	}
}
