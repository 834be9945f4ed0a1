/*
 * Builds one radio button per attribute, keeps the chosen position in selectedIndex, and redraws
 * picture, price, stock and description through showSelection each time the choice changes. Values
 * the chosen attribute lacks fall back to the goods held in GlobalState. Determine with a choice
 * hands the attribute's id to the handler and closes the window. Cancel and a tap above the panel
 * close it without sending anything.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;

import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.store8172.R;

import common.GlobalState;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Bottom popup of the goods detail in which one of the goods' attributes ("pro" items of INFO:
 * id, value, and optionally price, amount and picture) is chosen. Determine sends message 1 with
 * Bundle "gid" = the chosen attribute's id to the detail's handler, which reloads the goods with
 * that attribute (INFO pid), so the attribute goes with the goods into the cart and the order.
 */
public class AttributePopupWindow extends PopupWindow implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener, View.OnTouchListener {
	private final Activity activity;
	private final Handler handler;
	private final ArrayList<LinkedTreeMap<String, String>> attributes;
	/**
	 * Always two decimals, so 12.5 is shown as "12.50" and 3 as "3.00".
	 */
	private final DecimalFormat priceFormat = new DecimalFormat("0.00");

	View contentView;
	View popLayout;
	ImageView commodityImage;
	TextView priceText, amountText, styleDescribeText;
	RadioGroup attributeGroup;
	Button cancelButton, determineButton;

	/**
	 * Index of the chosen attribute, -1 while none is chosen.
	 */
	int selectedIndex = -1;

	/**
	 * shopId is the id of the attribute the goods is shown with. Null or empty leaves nothing
	 * checked.
	 */
	public AttributePopupWindow(Activity activity, Handler handler,
			ArrayList<LinkedTreeMap<String, String>> attributes, String shopId) {
		super(activity);
		this.activity = activity;
		this.handler = handler;
		this.attributes = attributes;

		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.alert_dialog, null);
		popLayout = contentView.findViewById(R.id.pop_layout);
		commodityImage = (ImageView) contentView.findViewById(R.id.commodity_images);
		priceText = (TextView) contentView.findViewById(R.id.price);
		amountText = (TextView) contentView.findViewById(R.id.detail_amount);
		styleDescribeText = (TextView) contentView.findViewById(R.id.stye_describe);
		attributeGroup = (RadioGroup) contentView.findViewById(R.id.id_flowlayout);
		cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
		determineButton = (Button) contentView.findViewById(R.id.btn_determine);

		// One radio button per attribute; the one the goods is shown with (shopId) starts checked.
		for (int i = 0; i < attributes.size(); i++) {
			RadioButton button = new RadioButton(activity);
			// A generated id lets onCheckedChanged find the button again, and the tag holds its
			// index into attributes.
			button.setId(View.generateViewId());
			button.setTag(Integer.valueOf(i));
			button.setText(text(attributes.get(i), "value"));
			attributeGroup.addView(button);
			if (shopId != null && shopId.length() != 0
					&& shopId.equals(text(attributes.get(i), "id"))) {
				selectedIndex = i;
				button.setChecked(true);
			}
		}
		// The listener is attached after the loop, so the initial setChecked does not reach
		// onCheckedChanged. showSelection below draws the starting state instead.
		attributeGroup.setOnCheckedChangeListener(this);
		cancelButton.setOnClickListener(this);
		determineButton.setOnClickListener(this);
		showSelection();

		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// A focusable popup takes key events, so the Back key can close it.
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0x80000000));
		// A touch above the popup's panel closes it.
		contentView.setOnTouchListener(this);
	}

	/**
	 * A null map or a missing key gives "". The Object cast selects String.valueOf(Object), so a
	 * number Gson parsed, such as 12.0, becomes "12.0".
	 */
	private static String text(LinkedTreeMap<String, ?> map, String key) {
		if (map == null || map.get(key) == null) {
			return "";
		}
		return String.valueOf((Object) map.get(key));
	}

	/**
	 * Shows picture, price, stock and description of the chosen attribute; what the attribute does
	 * not carry is taken from the goods (GlobalState.selectedEntry, GlobalState.names).
	 */
	private void showSelection() {
		// With no choice the attribute is null, so every read from it returns "" and all values
		// come from the goods.
		LinkedTreeMap<String, String> attribute = selectedIndex >= 0 ? attributes.get(selectedIndex) : null;
		LinkedTreeMap<String, Object> goods = GlobalState.selectedEntry;

		String picture = text(attribute, "picture");
		if (picture.length() == 0 && GlobalState.names != null && !GlobalState.names.isEmpty()) {
			picture = GlobalState.names.get(0);
		}
		if (picture != null && picture.length() != 0) {
			MyApplication.getInstance().imageLoader.displayImage(picture, commodityImage,
					MyApplication.getInstance().database);
		}

		String price = text(attribute, "price");
		if (price.length() == 0) {
			// The goods' dprice wins unless it is empty or zero. For example, dprice "0" and price
			// "25" show 25.00.
			price = text(goods, "dprice");
			if (price.length() == 0 || parse(price) == 0) {
				price = text(goods, "price");
			}
		}
		priceText.setText(activity.getResources().getString(R.string.currency_symbol)
				+ priceFormat.format(parse(price)));

		String amount = text(attribute, "amount");
		if (amount.length() == 0) {
			amount = text(goods, "amount");
		}
		// Stock is cut to an int, so "12.0" shows 12 and an unreadable value shows 0.
		amountText.setText(String.valueOf((int) parse(amount)));

		styleDescribeText.setText(activity.getResources().getString(R.string.the_selected_attributes)
				+ text(attribute, "value"));
	}

	/**
	 * Empty or non-numeric text gives 0 instead of throwing, and text never passes null here.
	 */
	private static float parse(String number) {
		try {
			return Float.parseFloat(number);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// A cleared group reports -1, for which no button is found, so the last choice stays.
		View button = group.findViewById(checkedId);
		if (button != null) {
			selectedIndex = ((Integer) button.getTag()).intValue();
			showSelection();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == determineButton) {
			// Without a choice nothing is sent and the popup stays open.
			if (selectedIndex < 0) {
				return;
			}
			// Message 1 carries the chosen attribute's id under "gid", and the popup closes right
			// after.
			Message msg = handler.obtainMessage(1);
			Bundle data = new Bundle();
			data.putString("gid", text(attributes.get(selectedIndex), "id"));
			msg.setData(data);
			handler.sendMessage(msg);
		}
		dismiss();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_UP is tested, so a touch released above the panel closes the popup.
		// Returning true consumes every touch on the backdrop.
		if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < popLayout.getTop()) {
			dismiss();
		}
		return true;
	}
}
