/*
 * Binds cart items held as string maps to list rows and wires each row's controls to listener
 * objects that talk to the server. getView fills a recycled row from the item at a position,
 * choosing cash or points pricing by the "jifen" field and reading check states from
 * GlobalState.switchStates. The listeners receive the adapter, so they can read items and context,
 * change a row's "count", call notifyDataSetChanged and post to handler. showNumberDialog opens a
 * dialog whose input field is kept in quantityInput, which NumberDialogListener reads when the
 * user confirms.
 */
package app.goods;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.text.Selection;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.StringUtil;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;
import common.GlobalState;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

public class CartAdapter extends BaseAdapter {
    /**
     * Items, context and handler are package-visible because the listener classes in this package
     * read and change them directly.
     */
    Context context;
    /**
     * Each item maps field names such as "id", "name", "count", "price", "dprice", "balance",
     * "jifen", "value" and "picture" to string values, and every number is parsed from these
     * strings.
     */
    ArrayList<LinkedTreeMap<String, String>> items;
    /**
     * Set only by the four-argument constructor; the row listeners send it an empty message 0
     * after each change to counts, checks or items.
     */
    Handler handler;
    /**
     * Holds layout flags: getView looks for "but_List" to show delete buttons and "no_but_List" to
     * show checkboxes.
     */
    ArrayList<String> listTypes;
    private LayoutInflater inflater = null;

    public CartAdapter(Context context, ArrayList<LinkedTreeMap<String, String>> applist) {
        this.context = context;
        this.items = applist;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Supplies the listTypes and handler that getView and the row listeners use; the two-argument
     * constructor leaves both null.
     */
    public CartAdapter(Context context, ArrayList<LinkedTreeMap<String, String>> applist, ArrayList<String> listTypes, Handler handler) {
        this.context = context;
        this.items = applist;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listTypes = listTypes;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        return items.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout once and caches its child views in a ViewHolder stored as
        // the row's tag, so recycled rows skip the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.shopping_car_listview_item, null);
            holder.checkBox = convertView.findViewById(R.id.choose);
            holder.deleteButton = convertView.findViewById(R.id.delete_btn);
            holder.goodsImageLayout = convertView.findViewById(R.id.goods_image_lay);
            holder.goodsImage = convertView.findViewById(R.id.goods_image);
            holder.nameView = convertView.findViewById(R.id.name);
            holder.attributeView = convertView.findViewById(R.id.attribute);
            holder.originalPriceView = convertView.findViewById(R.id.price2);
            holder.priceView = convertView.findViewById(R.id.price);
            holder.integralTitleLayout = convertView.findViewById(R.id.integral_price_title);
            holder.integralUnitView = convertView.findViewById(R.id.integral_unit);
            holder.integralPriceView = convertView.findViewById(R.id.integral_price);
            holder.decreaseView = convertView.findViewById(R.id.decrease);
            holder.addView = convertView.findViewById(R.id.add);
            holder.numberView = convertView.findViewById(R.id.numb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameView.setTextColor(GlobalState.colorDivider);
        holder.attributeView.setTextColor(GlobalState.colorDivider);
        holder.originalPriceView.setTextColor(GlobalState.colorDivider);
        holder.integralUnitView.setTextColor(GlobalState.colorDivider);
        holder.priceView.setTextColor(GlobalState.colorAccent);
        holder.integralPriceView.setTextColor(GlobalState.colorAccent);
        PhoneMapUtils.loadBackgroundFromFile(holder.decreaseView, "gwc_jssl.png", context);
        PhoneMapUtils.loadBackgroundFromFile(holder.addView, "gwc_zjsl.png", context);
        // Optional parts start hidden on every bind, because a recycled row may still show the
        // attribute, prices or points of the item it held before; the branches below show only
        // what this item has.
        holder.attributeView.setVisibility(View.INVISIBLE);
        holder.originalPriceView.setVisibility(View.INVISIBLE);
        holder.priceView.setVisibility(View.INVISIBLE);
        holder.integralTitleLayout.setVisibility(View.INVISIBLE);
        holder.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The checkbox tag is the row position; CheckChangeListener and DeleteCallback use it as
        // the key into GlobalState.switchStates.
        holder.checkBox.setTag(position);
        holder.nameView.setText(StringUtil.formatText(items.get(position).get("name")));
        // The attribute line appears only when the item's "value" field is present and non-empty.
        if (items != null && !items.equals("") && items.size() != 0 && items.get(position) != null && items.get(position).get("value") != null && items.get(position).get("value").length() != 0 && !items.get(position).get("value").equals("")) {
            holder.attributeView.setVisibility(View.VISIBLE);
            holder.attributeView.setText(items.get(position).get("value"));
        }
        holder.numberView.setText(items.get(position).get("count"));
        loadImage(items.get(position).get("picture"), holder.goodsImage, ImageView.ScaleType.FIT_CENTER);
        // A recycled row takes its checked state from GlobalState.switchStates by position and
        // falls back to unchecked, so a check never carries over from one item to another.
        if (GlobalState.switchStates != null && GlobalState.switchStates.size() != 0 && GlobalState.switchStates.containsKey(String.valueOf(holder.checkBox.getTag()))) {
            holder.checkBox.setChecked(GlobalState.switchStates.get(String.valueOf(holder.checkBox.getTag())));
        } else {
            holder.checkBox.setChecked(false);
        }
        // The two list types swap the checkbox for the delete button. If listTypes holds neither,
        // the visibility left from the row's last bind stays.
        if (listTypes.contains("but_List")) {
            holder.checkBox.setVisibility(View.INVISIBLE);
            holder.deleteButton.setVisibility(View.VISIBLE);
        }
        if (listTypes.contains("no_but_List")) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.INVISIBLE);
        }
        // Cash goods: price, struck-through original price when discounted, and any award points
        if (items.get(position).get("jifen") != null && items.get(position).get("jifen").length() != 0 && Float.parseFloat(items.get(position).get("jifen")) == 0) {
            holder.priceView.setVisibility(View.VISIBLE);
            // The discount view needs both "dprice" and "price" non-zero. For example, "dprice"
            // "8.5" and "price" "10" show the currency symbol with 8.5 as the price and 10 struck
            // through beside it. Any non-empty price field must parse as a float.
            if (items.get(position).get("dprice") != null && items.get(position).get("dprice").length() != 0 && Float.parseFloat(items.get(position).get("dprice")) != 0 && items.get(position).get("price") != null && items.get(position).get("price").length() != 0 && Float.parseFloat(items.get(position).get("price")) != 0) {
                holder.priceView.setText(context.getResources().getString(R.string.currency_symbol) + items.get(position).get("dprice"));
                holder.originalPriceView.setText(context.getResources().getString(R.string.currency_symbol) + items.get(position).get("price"));
                holder.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.originalPriceView.setVisibility(View.VISIBLE);
            } else {
                // Without a discount the original price is removed from the layout entirely, and a
                // missing or zero price leaves the price text empty.
                holder.originalPriceView.setVisibility(View.GONE);
                if (items.get(position).get("price") != null && items.get(position).get("price").length() != 0 && Float.parseFloat(items.get(position).get("price")) != 0) {
                    holder.priceView.setText(context.getResources().getString(R.string.currency_symbol) + items.get(position).get("price"));
                } else {
                    holder.priceView.setText("");
                }
            }

            // A non-zero "balance" on cash goods shows as award points: "20" shows the
            // award_points label with 20.
            if (items.get(position).get("balance") != null && items.get(position).get("balance").length() != 0 && Float.parseFloat(items.get(position).get("balance")) != 0) {
                holder.integralTitleLayout.setVisibility(View.VISIBLE);
                holder.integralUnitView.setText(context.getResources().getString(R.string.award_points));
                holder.integralPriceView.setText(items.get(position).get("balance") + "");
            } else {
                holder.integralTitleLayout.setVisibility(View.INVISIBLE);
            }
        }

        // Points goods: points total, plus any cash price
        if (items.get(position).get("jifen") != null && items.get(position).get("jifen").length() != 0 && Float.parseFloat(items.get(position).get("jifen")) == 1) {
            // Points goods reuse the points row for the total from "balance", printed as it
            // stands. A cash price is shown only when "price" is non-zero.
            holder.originalPriceView.setVisibility(View.GONE);
            holder.integralTitleLayout.setVisibility(View.VISIBLE);
            holder.integralUnitView.setText(context.getResources().getString(R.string.integral_sum));
            holder.integralPriceView.setText(items.get(position).get("balance") + "");
            if (items.get(position).get("price") != null && items.get(position).get("price").length() != 0 && Float.parseFloat(items.get(position).get("price")) != 0) {
                holder.priceView.setVisibility(View.VISIBLE);
                holder.priceView.setText(context.getResources().getString(R.string.currency_symbol) + items.get(position).get("price"));
            } else {
                holder.priceView.setVisibility(View.INVISIBLE);
            }
        }

        // New listeners are attached on every bind because a recycled row now stands for a
        // different position. Each listener captures the adapter, the position and the view it
        // animates or reads.
        final CheckBox checkBox = holder.checkBox;
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position, checkBox));

        // The decrease button itself is the view ReduceClickListener animates.
        final TextView numberView = holder.decreaseView;
        holder.decreaseView.setOnClickListener(new ReduceClickListener(this, numberView, position));

        holder.numberView.setOnClickListener(new NumberClickListener(this, position));

        final TextView addView = holder.addView;
        holder.addView.setOnClickListener(new AddClickListener(this, addView, position));

        holder.checkBox.setOnClickListener(new CheckChangeListener(this, checkBox, position));

        final RelativeLayout relativeLayout = holder.goodsImageLayout;
        holder.goodsImageLayout.setOnClickListener(new CartGoodsClickListener(this, relativeLayout, position));

        return convertView;
    }

    /**
     * Caches a row's child views; it is stored as the row's tag and reused whenever the list
     * recycles that row.
     */
    public static class ViewHolder {
        public CheckBox checkBox;
        public TextView nameView;
        public TextView priceView;
        public TextView originalPriceView;
        public TextView numberView;
        public TextView addView;
        public TextView decreaseView;
        public TextView attributeView;
        public ImageView goodsImage;
        public ImageView deleteButton;

        public TextView integralUnitView;
        public TextView integralPriceView;
        public RelativeLayout integralTitleLayout;

        public RelativeLayout goodsImageLayout;
    }

    /**
     * Images load through the application's shared image loader and database, and
     * ImageLoadListener applies the given scale type at each loading stage.
     */
    private void loadImage(String placePicture, ImageView img, ImageView.ScaleType imageScaleType) {
        MyApplication.getInstance().imageLoader.displayImage(placePicture, img, MyApplication.getInstance().database, new ImageLoadListener(this, imageScaleType));
    }

    /**
     * Points at the input of the most recent quantity dialog. QuantityClickListener edits it and
     * NumberDialogListener reads it on confirm, so only one dialog's field is live at a time.
     */
    EditText quantityInput;

    /**
     * count is the number shown in the row and seeds the input; position picks the item that
     * NumberDialogListener will update.
     */
    final void showNumberDialog(int count, final int position) {
        View view = inflater.inflate(R.layout.number_update, null);
        final TextView decreaseButton = view.findViewById(R.id.udecrease);
        final TextView addButton = view.findViewById(R.id.uadd);
        quantityInput = view.findViewById(R.id.numb_update);
        PhoneMapUtils.loadBackgroundFromFile(decreaseButton, "gwc_jssl.png", context);
        PhoneMapUtils.loadBackgroundFromFile(addButton, "gwc_zjsl.png", context);
        quantityInput.setText(String.valueOf(count));
        quantityInput.setFocusableInTouchMode(true);
        // Moving the selection to the end of the text puts the cursor after the current number,
        // ready for typing.
        CharSequence text = quantityInput.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
        QuantityClickListener clickListener = new QuantityClickListener();
        decreaseButton.setOnClickListener(clickListener);
        addButton.setOnClickListener(clickListener);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Confirm hands the position to NumberDialogListener; cancel has no listener and only
        // closes the dialog.
        builder.setView(view).setPositiveButton(context.getResources().getString(R.string.determine), new NumberDialogListener(this, position)).setNegativeButton(context.getResources().getString(R.string.cancel), null);
        AlertDialog dialog = builder.create();
        dialog.show();
        // Let the dialog's input field bring up the soft keyboard
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Steps the dialog's number without sending any request; the server is only asked when the
     * dialog is confirmed.
     */
    private final class QuantityClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            int value;
            // Text that is not a whole number, such as an empty field, leaves the input unchanged.
            try {
                value = Integer.parseInt(quantityInput.getText().toString());
            } catch (NumberFormatException e) {
                return;
            }
            switch (view.getId()) {
                case R.id.udecrease: {
                    // Decrease stops at 1, so "3" becomes "2" while "1" stays "1"; increase has no
                    // upper limit.
                    if (value > 1) {
                        quantityInput.setText(String.valueOf(value -= 1));
                    }
                }
                break;
                case R.id.uadd: {
                    quantityInput.setText(String.valueOf(value += 1));
                }
                break;
                default:
                    break;
            }
        }
    }
}
