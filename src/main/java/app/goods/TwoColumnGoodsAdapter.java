/*
 * Binds goods maps to list rows two at a time. getCount reports half the item count, rounded up.
 * getView maps row p to item indexes 2p and 2p+1: it hides each cell, calls bindItem for each
 * index that exists, then decides whether that cell's badge shows. bindItem reads string fields
 * from one map, parses the price fields as floats and picks cash or points display by the jifen
 * value. A ViewHolder stored as the row view's tag lets recycled rows skip the view lookups, which
 * is why every bind first resets colors and visibilities.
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

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.StringUtil;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;
import common.GlobalState;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Grid adapter that shows two goods per list row. Row p holds items 2p and 2p+1.
 */
public class TwoColumnGoodsAdapter extends BaseAdapter {
    /**
     * Always two decimals, e.g. 12.5 is shown as "12.50".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    /**
     * Fetched once in the constructor from the context's system service and reused for every
     * inflated row.
     */
    private LayoutInflater inflater = null;
    Context context;
    int itemWidth;
    /**
     * Held by reference as passed in, so changes the caller makes to this list show on the next
     * getView. It may be null, and getCount then returns 0.
     */
    ArrayList<LinkedTreeMap<String, String>> items;
    int measuredWidth;

    public TwoColumnGoodsAdapter(Context context, ArrayList<LinkedTreeMap<String, String>> items) {
        this.context = context;
        this.items = items;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    /**
     * Every cell image goes through the application's shared image loader with its database
     * object. The ScaleTypeImageListener receives this adapter and the requested scale type.
     */
    private void loadImage(String uri, ImageView imageWall, ImageView.ScaleType scaleType) {
        MyApplication.getInstance().imageLoader.displayImage(uri, imageWall, MyApplication.getInstance().database, new ScaleTypeImageListener(this, scaleType));
    }

    /**
     * Fills one cell from items.get(position). For dprice, price and balance, missing, empty and
     * "0" all count as 0, and 0 means "not set".
     */
    public void bindItem(int position, RelativeLayout itemLayout, TextView contentView, TextView priceView,
                         TextView oldPriceView, TextView integPriceViewView, ImageView image) {

        // Zero stands for "not set" in the checks below, so a real value of 0 and a missing value
        // look the same.
        float price = 0.0F;
        float oldPrice = 0.0F;
        int balance = 0;

        // Colors are read from GlobalState on each bind, so a change there shows on rows as they
        // are rebound.
        priceView.setTextColor(GlobalState.colorAccent);
        contentView.setTextColor(GlobalState.colorDivider);
        oldPriceView.setTextColor(GlobalState.colorDivider);
        integPriceViewView.setTextColor(GlobalState.colorDivider);
        // Visibility 4 is INVISIBLE, which keeps the space so cells stay aligned. The views are
        // reset first because row views are recycled.
        oldPriceView.setVisibility(View.INVISIBLE);
        // priceView's text is not cleared here. If jifen is missing or is neither 0 nor 1, neither
        // pricing branch runs, and the cell keeps whatever price text it already had, from the
        // layout or from an earlier item.
        integPriceViewView.setVisibility(View.INVISIBLE);

        // When name is missing or empty the text view keeps whatever it showed before.
        if ((this.items != null) && (this.items.get(position).get("name") != null)
                && (!((String) this.items.get(position).get("name")).equals(""))
                && (((String) this.items.get(position).get("name")).length() != 0)) {
            contentView.setText(StringUtil.formatText((String) this.items.get(position).get("name")));
        }

        // A non-numeric dprice makes Float.parseFloat throw NumberFormatException, and bindItem
        // does not catch it.
        if ((this.items != null) && (this.items.get(position).get("dprice") != null)
                && (((String) this.items.get(position).get("dprice")).length() != 0)
                && (Float.parseFloat((String) this.items.get(position).get("dprice")) != 0.0F)) {
            price = Float.parseFloat((String) this.items.get(position).get("dprice"));
        }

        if ((this.items != null) && (this.items.get(position).get("price") != null)
                && (((String) this.items.get(position).get("price")).length() != 0)
                && (Float.parseFloat((String) this.items.get(position).get("price")) != 0.0F)) {
            oldPrice = Float.parseFloat((String) this.items.get(position).get("price"));
        }

        if ((this.items != null) && (this.items.get(position).get("balance") != null)
                && (((String) this.items.get(position).get("balance")).length() != 0)
                && (Float.parseFloat((String) this.items.get(position).get("balance")) != 0.0F)) {
            // Balance is truncated toward zero, e.g. "12.9" becomes 12.
            balance = (int) Float.parseFloat((String) this.items.get(position).get("balance"));
        }

        // jifen 0 means cash pricing. With both dprice 8 and price 10, the cell shows
        // "<symbol>8.00" with a struck-through "<symbol>10.00".
        if ((this.items != null) && (this.items.get(position).get("jifen") != null)
                && (((String) this.items.get(position).get("jifen")).length() != 0)
                && (Float.parseFloat((String) this.items.get(position).get("jifen")) == 0.0F)) {

            // This view is already hidden by the reset above, so a cash item never shows the
            // points add-on price.
            integPriceViewView.setVisibility(View.INVISIBLE);

            // The discounted layout needs both numbers nonzero. For example, dprice 8 with price 0
            // falls to the else branch and shows an empty price.
            if ((price != 0.0F) && (oldPrice != 0.0F)) {
                priceView.setText(new StringBuilder(String.valueOf(this.context.getResources().getString(R.string.currency_symbol))).append(this.priceFormat.format(price))
                        .toString());
                oldPriceView.setVisibility(View.VISIBLE);
                oldPriceView.setText(new StringBuilder(String.valueOf(this.context.getResources().getString(R.string.currency_symbol))).append(this.priceFormat.format(oldPrice))
                        .toString());
                // The strike-through flag stays on this view after later binds. Those binds only
                // hide the view, so the flag is visible only on this path, where it is set again.
                oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {

                oldPriceView.setVisibility(View.INVISIBLE);

                // With only price set, price is shown plainly. A dprice without a price is not
                // shown.
                if (oldPrice != 0.0F) {
                    // Example: price "10" with dprice "" or "0" gives "<symbol>10.00" and no
                    // struck-through price.
                    priceView.setText(new StringBuilder(String.valueOf(this.context.getResources().getString(R.string.currency_symbol))).append(this.priceFormat.format(oldPrice)).toString());
                } else {
                    priceView.setText("");
                }
            }
        } else if ((this.items != null) && (this.items.get(position).get("jifen") != null)
                && (((String) this.items.get(position).get("jifen")).length() != 0)
                && (Float.parseFloat((String) this.items.get(position).get("jifen")) == 1.0F)) {

            // jifen 1 means points pricing. Balance "200" with price "5" gives "<the_integral
            // text>:200" in priceView and "+ <symbol>5.00" below it. Balance 200 with no price
            // shows only the points line. Balance 0 blanks the price and hides the add-on.
            oldPriceView.setVisibility(View.INVISIBLE);

            if (balance != 0) {
                priceView.setText(new StringBuilder(String.valueOf(this.context.getResources().getString(R.string.the_integral))).append(":").append(balance).toString());
            } else {
                priceView.setText("");
            }

            if ((balance != 0) && (oldPrice != 0.0F)) {
                integPriceViewView.setVisibility(View.VISIBLE);
                integPriceViewView.setText(new StringBuilder("+ ")
                        .append(this.context.getResources().getString(R.string.currency_symbol))
                        .append(priceFormat
                                .format(oldPrice)).toString());
            } else {
                integPriceViewView.setVisibility(View.INVISIBLE);
            }
        }

        // The click listener gets the item index, not the row position. It reads the "id" key.
        itemLayout.setOnClickListener(new GoodsItemClickListener(this, position, itemLayout));


        // A missing picture passes "" to the image loader.
        String pict = "";
        // The picture value is used exactly as stored; no prefix or host is added here.
        if ((this.items != null) && (this.items.get(position).get("picture") != null)
                && (!((String) this.items.get(position).get("picture")).equals(""))) {
            pict = (String) this.items.get(position).get("picture");
        }

        loadImage(pict, image, ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public int getCount() {
        if (this.items != null) {
            // Row count is n/2 rounded up, e.g. 5 items give 3 rows and 0 items give 0.
            return this.items.size() % 2 == 0 ? this.items.size() / 2 : this.items.size() / 2 + 1;
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Indexes items directly with the given number, so position is treated as an item index
        // rather than a row index.
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids do not stay the same when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means the list has no row view to recycle, so one is inflated and its
        // views are looked up once.
        if (convertView == null) {
            holder = new ViewHolder();

            // Inflated with a null parent, so the layout's root parameters are not resolved
            // against the list.
            convertView = this.inflater.inflate(R.layout.home_goods_item3, null);

            holder.homeItemLayout = ((LinearLayout) convertView.findViewById(R.id.home_goodsitem_lay));

            // itemLayout and layout belong to the left cell (item 2p). The views ending in 2 below
            // belong to the right cell (item 2p+1).
            holder.itemLayout = ((RelativeLayout) convertView.findViewById(R.id.goods_item_layout));
            holder.layout = ((RelativeLayout) convertView.findViewById(R.id.lay));

            holder.image = ((ImageView) convertView.findViewById(R.id.goods_image));
            holder.content = ((TextView) convertView.findViewById(R.id.goods_content));
            holder.price = ((TextView) convertView.findViewById(R.id.price));
            holder.oldPrice = ((TextView) convertView.findViewById(R.id.old_price));

            holder.integralPrice = ((TextView) convertView.findViewById(R.id.integral_price));
            // The integralImage views are the badges whose visibility the loop below decides.
            holder.integralImage = ((ImageView) convertView.findViewById(R.id.integral_image));

            holder.itemLayout2 = ((RelativeLayout) convertView.findViewById(R.id.goods_item_layout_2));
            holder.layout2 = ((RelativeLayout) convertView.findViewById(R.id.lay_2));

            holder.image2 = ((ImageView) convertView.findViewById(R.id.goods_image_2));
            holder.content2 = ((TextView) convertView.findViewById(R.id.goods_content_2));
            holder.price2 = ((TextView) convertView.findViewById(R.id.price_2));
            holder.oldPrice2 = ((TextView) convertView.findViewById(R.id.old_price_2));

            holder.integralPrice2 = ((TextView) convertView.findViewById(R.id.integral_price_2));
            holder.integralImage2 = ((ImageView) convertView.findViewById(R.id.integral_image2));

            // The pre-draw listener sizes both cells once per inflated row view, after the layout
            // has been measured.
            ViewTreeObserver vto = holder.layout.getViewTreeObserver();
            RelativeLayout layout = holder.layout;
            RelativeLayout layout2 = holder.layout2;
            // ColumnSizeListener receives this adapter and both inner layouts. It is registered
            // only on newly inflated rows, never on recycled ones.
            vto.addOnPreDrawListener(new ColumnSizeListener(this, layout, layout2));
            // The holder is stored as the view's tag so that the else branch can get it back.
            convertView.setTag(holder);
        } else {
            // A recycled row keeps its holder and its pre-draw listener; only the bound data
            // changes.
            holder = (ViewHolder) convertView.getTag();
        }

        // The badge image is reloaded on every bind, including recycled rows.
        PhoneMapUtils.loadImageFromFile(holder.integralImage, "gg_vip.png", ImageView.ScaleType.FIT_CENTER, this.context);
        PhoneMapUtils.loadImageFromFile(holder.integralImage2, "gg_vip.png", ImageView.ScaleType.FIT_CENTER, this.context);

        // each row shows two goods side by side
        for (int i = 0; i < 2; ++i) {
            int index;


            // Each cell is hidden before binding and shown again only if an item fills it.
            if (i == 0) {
                // Example: row 2 binds items 4 and 5. With 5 items, row 2 binds item 4 and leaves
                // the right cell hidden.
                index = position * 2;
                holder.itemLayout.setVisibility(View.INVISIBLE);
                holder.integralImage.setVisibility(View.INVISIBLE);
            } else { // fill element 2
                index = position * 2 + 1;
                holder.itemLayout2.setVisibility(View.INVISIBLE);
                holder.integralImage2.setVisibility(View.INVISIBLE);
            }

            // Only the second cell of the last row can fall past the end, when the item count is
            // odd. That cell stays hidden.
            if (index > this.items.size() - 1) {
                // items is not null-checked here. Rows exist only when getCount is above 0, and
                // that needs a non-null list.
                holder.itemLayout2.setVisibility(View.INVISIBLE);
                break;
            }


            if (i == 0) { // fill element 1
                // The cell is bound with the item index, not the row position, so its fields and
                // click listener refer to item 2p.
                this.bindItem(index, holder.itemLayout, holder.content, holder.price, holder.oldPrice, holder.integralPrice, holder.image);
                holder.itemLayout.setVisibility(View.VISIBLE);

                // The badge shows only for a cash item (jifen 0) that also has a nonzero balance.
                // The continue leaves the badge hidden.
                if ((this.items != null) && (this.items.get(index).get("jifen") != null)
                        && (((String) this.items.get(index).get("jifen")).length() != 0)
                        && (Float.parseFloat((String) this.items.get(index).get("jifen")) == 0.0F)) {

                    // A null, empty or zero balance skips the badge. For example, jifen "0" with
                    // balance "30" shows it, while jifen "1" never does, even with a balance.
                    if ((this.items.get(index).get("balance") == null)
                            || (((String) this.items.get(index).get("balance")).length() == 0)
                            || (Float.parseFloat((String) this.items.get(index).get("balance")) == 0.0F)) {
                        continue;
                    }

                    holder.integralImage.setVisibility(View.VISIBLE);
                }

            } else { // fill element 2
                // Same steps as the left cell, using the views ending in 2 and item 2p+1.
                this.bindItem(index, holder.itemLayout2, holder.content2, holder.price2, holder.oldPrice2, holder.integralPrice2, holder.image2);
                holder.itemLayout2.setVisibility(View.VISIBLE);
                if ((this.items != null) && (this.items.get(index).get("jifen") != null)
                        && (((String) this.items.get(index).get("jifen")).length() != 0)
                        && (Float.parseFloat((String) this.items.get(index).get("jifen")) == 0.0F)) {

                    if ((this.items.get(index).get("balance") == null)
                            || (((String) this.items.get(index).get("balance")).length() == 0)
                            || (Float.parseFloat((String) this.items.get(index).get("balance")) == 0.0F)) {
                        continue;
                    }

                    holder.integralImage2.setVisibility(View.VISIBLE);
                }
            }
        }

        return convertView;
    }

    /**
     * Holds the view references for both cells of one row. The fields without a 2 belong to the
     * left cell.
     */
    public static class ViewHolder {
        public TextView content;
        public TextView content2;
        public ImageView image;
        public ImageView image2;
        public ImageView integralImage;
        public TextView integralPrice;
        public ImageView integralImage2;
        public TextView integralPrice2;
        public TextView oldPrice;
        public TextView oldPrice2;
        public TextView price;
        public TextView price2;
        public LinearLayout homeItemLayout;
        public RelativeLayout itemLayout;
        public RelativeLayout itemLayout2;
        public RelativeLayout layout;
        public RelativeLayout layout2;
    }
}
