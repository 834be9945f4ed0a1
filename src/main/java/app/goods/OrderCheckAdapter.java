/*
 * Fills the order confirmation list, one row per map of Object values. Each row shows the goods
 * name and attribute, the cash price with any discount, a points amount whose unit depends on
 * "jifen", a quantity and the picture. Each bind attaches an IncreaseClickListener and a
 * DecreaseClickListener. These change the item's "count" in place, store the parsed old count in
 * the count field and call notifyDataSetChanged, which redraws the row. They also post a message
 * with what 1 and the count, gid and position strings to the handler given to the constructor, so
 * that handler must be non-null before a quantity button is tapped.
 */
package app.goods;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.StringUtil;
import com.mx.store8172.R;
import common.GlobalState;

import java.util.ArrayList;

public class OrderCheckAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    /**
     * Reset to empty on every bind and then set from the row's "picture", so a row without a
     * picture passes an empty string to the image loader.
     */
    private String imageUrl = "";
    private Context context;

    /**
     * Values are Objects read through toString, so numbers and strings both work as long as their
     * text parses as a float.
     */
    ArrayList<LinkedTreeMap<String, Object>> items;
    /**
     * Written by the quantity listeners with the count parsed before the change; getView does not
     * read it.
     */
    int count;
    Handler handler;

    public OrderCheckAdapter(Context context, ArrayList<LinkedTreeMap<String, Object>> items, Handler handler) {
        super();

        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.handler=handler;
    }

    @Override
    public int getCount() {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds one row; the attribute, old price and points views are hidden again before the checks
     * below, because a recycled convertView keeps whatever the previous item set.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder vhold;
        // New rows are inflated once, their views are cached in a ViewHolder tag, and the optional
        // views start invisible.
        if (convertView == null) {
            vhold = new ViewHolder();
            convertView = inflater.inflate(R.layout.my_order_check_item, null);
            vhold.listRoot = (RelativeLayout) convertView.findViewById(R.id.list_view);
            vhold.image = (ImageView) convertView.findViewById(R.id.goods_image);
            vhold.describe = (TextView) convertView.findViewById(R.id.goods_describe);
            vhold.attribute = (TextView) convertView.findViewById(R.id.attribute);
            vhold.oldPrice = (TextView) convertView.findViewById(R.id.goods_price_old);
            vhold.price = (TextView) convertView.findViewById(R.id.goods_price);
            vhold.integralTitle = (RelativeLayout) convertView.findViewById(R.id.integral_price_title);
            vhold.integralUnit = (TextView) convertView.findViewById(R.id.integral_unit);
            vhold.integralPrice = (TextView) convertView.findViewById(R.id.integral_price);
            vhold.num = (TextView) convertView.findViewById(R.id.goods_num);
            vhold.decrease = (TextView) convertView.findViewById(R.id.goods_decrease);
            vhold.increase = (TextView) convertView.findViewById(R.id.goods_add);
            vhold.attribute.setVisibility(View.INVISIBLE);
            vhold.oldPrice.setVisibility(View.INVISIBLE);
            vhold.price.setVisibility(View.INVISIBLE);
            vhold.integralTitle.setVisibility(View.INVISIBLE);

            convertView.setTag(vhold);
        } else {
            vhold = (ViewHolder) convertView.getTag();
        }

        vhold.price.setTextColor(GlobalState.colorAccent);
        vhold.integralPrice.setTextColor(GlobalState.colorAccent);
        vhold.num.setTextColor(GlobalState.colorAccent);

        vhold.listRoot.setOnClickListener(new ListItemClickListener(this));
        vhold.attribute.setVisibility(View.INVISIBLE);
        vhold.oldPrice.setVisibility(View.INVISIBLE);
        vhold.integralTitle.setVisibility(View.INVISIBLE);

        if (items != null && items.get(position).get("name") != null
                && !items.get(position).get("name").equals("") && !(items.get(position).get("name").toString().length() == 0)) {
            vhold.describe.setText(StringUtil.formatText(items.get(position).get("name").toString()));
        }

        // The attribute appears only for a non-empty "value".
        if (items!=null && items.size() != 0 && items.get(position).get("value") != null
                && !items.get(position).get("value").equals("") && !(items.get(position).get("value").toString().length() == 0)) {
            vhold.attribute.setVisibility(View.VISIBLE);
            vhold.attribute.setText(items.get(position).get("value").toString());
        }

        // "price" must be a numeric string, because Float.parseFloat throws NumberFormatException
        // on anything else. A price of 0 leaves the main price view as it is.
        if (items != null && items.get(position).get("price") != null
                && !(items.get(position).get("price").toString().equals("")) && !(items.get(position).get("price").toString().length() == 0)
                && !(Float.parseFloat(items.get(position).get("price").toString()) == 0)) {

            // A non-zero "dprice" becomes the shown price, and "price" is struck through as the
            // old price; for example price "100" and dprice "80" show the symbol with 80, and 100
            // crossed out.
            if (items != null && items.get(position).get("dprice") != null
                    && !(items.get(position).get("dprice").toString().equals("")) && !(items.get(position).get("dprice").toString().length() == 0)
                    && !(Float.parseFloat(items.get(position).get("dprice").toString()) == 0)) {

                vhold.price.setVisibility(View.VISIBLE);
                vhold.price.setText(context.getResources().getString(R.string.currency_symbol) + items.get(position).get("dprice").toString());
                vhold.oldPrice.setVisibility(View.VISIBLE);
                vhold.oldPrice.setText(context.getResources().getString(R.string.currency_symbol) + items.get(position).get("price").toString());
                vhold.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间线
            } else {
                vhold.price.setText(context.getResources().getString(R.string.currency_symbol) + items.get(position).get("price").toString());
                vhold.price.setVisibility(View.VISIBLE);
            }
        }
        // Points come from "balance" and are cut to an int for display, so "12.7" shows 12; a zero
        // or missing balance keeps the points block hidden.
        if (items != null && items.get(position).get("balance") != null
                && !(items.get(position).get("balance").toString().length() == 0)
                && !(Float.parseFloat(items.get(position).get("balance").toString()) == 0)) {
            vhold.integralTitle.setVisibility(View.VISIBLE);
            vhold.integralPrice.setText(new StringBuilder().append((int) Float.parseFloat(items.get(position).get("balance").toString())).toString());

            // jifen 0 labels the points as awarded and 1 as consumed; any other value leaves the
            // unit label with the text it already had.
            if (items != null && items.get(position).get("jifen") != null
                    && !(items.get(position).get("jifen").toString().equals(""))
                    && (Float.parseFloat(items.get(position).get("jifen").toString()) == 0)) {
                vhold.integralUnit.setText(context.getResources().getString(R.string.award_points));
            } else if (items != null && items.get(position).get("jifen") != null
                    && !(items.get(position).get("jifen").toString().equals(""))
                    && (Float.parseFloat(items.get(position).get("jifen").toString()) == 1)){
                vhold.integralUnit.setText(context.getResources().getString(R.string.consumption_integral));
            }
        }

        // A missing or empty "count" displays 1, the same default the quantity listeners use.
        if (items != null && items.get(position).get("count") != null
                && !items.get(position).get("count").equals("") && !(items.get(position).get("count").toString().length() == 0)) {
            vhold.num.setText(items.get(position).get("count").toString());
        } else {
            vhold.num.setText("1");
        }

        // Each bind gives the buttons new listeners tied to this position, so a recycled row
        // changes only its current item's count.
        final TextView decrease = vhold.decrease;
        vhold.decrease.setOnClickListener(new DecreaseClickListener(this, decrease, position));

        final TextView increase = vhold.increase;
        vhold.increase.setOnClickListener(new IncreaseClickListener(this, increase, position));

        imageUrl = "";
        if (items != null && items.get(position).get("picture") != null
                && !items.get(position).get("picture").equals("")
                && !(items.get(position).get("picture").toString().length() == 0)) {
            imageUrl = items.get(position).get("picture").toString();
        }
        // Image loading callbacks go to EmptyImageListener, whose methods do nothing.
        MyApplication.getInstance().imageLoader.displayImage(imageUrl, vhold.image, MyApplication.getInstance().database, new EmptyImageListener(this));

        return convertView;
    }


    public static class ViewHolder {
        public RelativeLayout listRoot, integralTitle;
        public ImageView image;
        public TextView describe, attribute, oldPrice, price, integralUnit, integralPrice, num, decrease, increase;
    }
}
