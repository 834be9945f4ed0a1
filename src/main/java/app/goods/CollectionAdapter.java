/*
 * Fills a list with saved goods, one row per string map, showing the name, an optional attribute,
 * cash or points pricing and a picture. getView binds each row and attaches fresh click listeners
 * that hold this adapter and the row's position; those listeners read and write the adapter's
 * package fields. PreDrawListener fills swipeWidth from the delete icon's measured width.
 * SwipeToggleListener slides a row's delete icon and content by that width and records the
 * position in deletedPositions, and DeleteSwipeListener slides them again. Until a pre-draw pass
 * has run, swipeWidth is 0 and the slide animations move nothing.
 */
package app.goods;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.StringUtil;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;
import common.GlobalState;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import java.util.ArrayList;

public class CollectionAdapter extends BaseAdapter {

    /**
     * Held by reference from the constructor; each map is one row, read through keys such as name,
     * value, jifen, price, dprice, balance and picture, all as strings.
     */
    ArrayList<LinkedTreeMap<String, String>> items;
    /**
     * Set by PreDrawListener from the delete icon's measured width in pixels; swipeWidth is the
     * distance the swipe listeners translate the icon and content area, and it is 0 until the
     * first pre-draw callback.
     */
    int measuredWidth, swipeWidth;
    /**
     * deletePicView is reassigned to the current row's delete icon on every getView and is what
     * PreDrawListener measures; deletePic is set by SwipeToggleListener to the tapped row's icon
     * and later animated by DeleteSwipeListener.
     */
    ImageView deletePicView, deletePic;
    Context context;
    /**
     * Set together with deletePic by SwipeToggleListener, so both swipe listeners act on the
     * content area of the row whose delete button was tapped last.
     */
    RelativeLayout contentArea;
    private LayoutInflater inflater = null;
    /**
     * Positions are kept as decimal strings, so contains and remove compare by value; a position
     * is present while its row is slid open.
     */
    ArrayList<String> deletedPositions = new ArrayList<String>(); //存储收藏位置
    boolean animationEnabled = true;

    public CollectionAdapter(Context context, ArrayList<LinkedTreeMap<String, String>> items) {
        super();
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows rather than failing.
        return (items != null) ? items.size() : 0;

    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids move when items are inserted or removed.
        return position;
    }

    /**
     * Builds or rebinds one row: every item-dependent view state is reset first and then set from
     * the map, because a recycled convertView still carries the previous item's text, visibility
     * and translation.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vhold;
        // A new row is inflated once and its child views are cached in a ViewHolder stored as the
        // view tag, so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            vhold = new ViewHolder();
            convertView = inflater.inflate(R.layout.my_collection_listview_item, null);
            vhold.clickLayer = (RelativeLayout) convertView.findViewById(R.id.click_lay);
            vhold.contentArea = (RelativeLayout) convertView.findViewById(R.id.content_area);
            vhold.name = (TextView) convertView.findViewById(R.id.name);
            vhold.attribute = (TextView) convertView.findViewById(R.id.attribute);
            vhold.price = (TextView) convertView.findViewById(R.id.price);
            vhold.price2 = (TextView) convertView.findViewById(R.id.price2);
            vhold.costIntegral = (TextView) convertView.findViewById(R.id.cost_integral);
            vhold.costIntegralUnit = (TextView) convertView.findViewById(R.id.cost_integral_unit);
            vhold.sendIntegralUnit = (TextView) convertView.findViewById(R.id.send_integral_unit);
            vhold.sendIntegral = (TextView) convertView.findViewById(R.id.send_integral);
            vhold.addButton = (Button) convertView.findViewById(R.id.add_btn);
            vhold.deleteButton = (Button) convertView.findViewById(R.id.delete_btn);
            vhold.deletePic = (ImageView) convertView.findViewById(R.id.delete_pic);
            vhold.picDelete = (ImageView) convertView.findViewById(R.id.pic_delete);
            vhold.image = (ImageView) convertView.findViewById(R.id.goods_image);
            convertView.setTag(vhold);
        } else {
            vhold = (ViewHolder) convertView.getTag();
        }

        vhold.name.setTextColor(GlobalState.colorDivider);
        vhold.attribute.setTextColor(GlobalState.colorDivider);
        vhold.price2.setTextColor(GlobalState.colorDivider);
        vhold.price.setTextColor(GlobalState.colorAccent);
        vhold.costIntegral.setTextColor(GlobalState.colorAccent);
        vhold.sendIntegral.setTextColor(GlobalState.colorAccent);

        PhoneMapUtils.loadBackgroundFromFile(vhold.addButton, "gg_an_1.png", context);
        PhoneMapUtils.loadBackgroundFromFile(vhold.deleteButton, "gg_an_2.png", context);

        //初始化
        vhold.attribute.setVisibility(View.INVISIBLE);
        // Every price and points view starts hidden, and the jifen branches below turn on only
        // what the item needs; the attribute is INVISIBLE rather than GONE, so it keeps its space
        // in the layout.
        vhold.price.setVisibility(View.GONE);
        vhold.price2.setVisibility(View.GONE);
        vhold.costIntegral.setVisibility(View.GONE);
        vhold.costIntegralUnit.setVisibility(View.GONE);
        vhold.sendIntegralUnit.setVisibility(View.GONE);
        vhold.sendIntegral.setVisibility(View.GONE);

        vhold.name.setText(StringUtil.formatText(items.get(position).get("name")));

        //属性
        if (items!=null && items.size() != 0 && items.get(position).get("value") != null
                && !items.get(position).get("value").equals("") && !(items.get(position).get("value").length() == 0)) {
            // The attribute is shown only for a non-null, non-empty "value"; the equals and the
            // length tests check the same empty case.
            vhold.attribute.setVisibility(View.VISIBLE);
            vhold.attribute.setText(items.get(position).get("value"));
        }
        //绘制前获取删除图标宽度
        deletePicView = (ImageView) convertView.findViewById(R.id.delete_pic);
        // The pre-draw listener runs once and removes itself; when it fires it reads
        // adapter.deletePicView, which by then is the icon of the most recently bound row.
        deletePicView.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this));

        //复位删除图标与内容区域
        deletedPositions.remove(String.valueOf(position));
        // Bound rows start closed: the position has just left deletedPositions, and this
        // zero-to-zero animation sets both the icon and the content area to translationX 0 over
        // 300 ms.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(vhold.deletePic, "translationX", new float[]{0f, 0f}),
                ObjectAnimator.ofFloat(vhold.contentArea, "translationX", new float[]{0f, 0f}));
        set.setDuration(300).start();

        // "jifen" 0 marks a cash item (discount and original price, plus points given in
        // "balance"). "jifen" 1 marks a points item (points cost in "balance", plus any cash
        // "price"). Any other value leaves every price view hidden. Both branches skip an empty
        // "jifen" before parsing it.
        if (items.get(position).get("jifen")!=null && !(items.get(position).get("jifen").length() == 0) && Float.parseFloat(items.get(position).get("jifen")) == 0) {
            // With a non-zero "dprice" the discounted price becomes the main price and "price" is
            // shown struck through; for example dprice "80" and price "100" show the currency
            // symbol with 80, and with 100 crossed out. Float.parseFloat throws
            // NumberFormatException on a non-numeric value.
            if (items.get(position).get("dprice")!=null && !(items.get(position).get("dprice").length() == 0) && !(Float.parseFloat(items.get(position).get("dprice")) == 0)) {
                vhold.price.setText(context.getResources().getString(R.string.currency_symbol) + items.get(position).get("dprice"));
                vhold.price2.setText(context.getResources().getString(R.string.currency_symbol) + items.get(position).get("price"));
                vhold.price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间线
                vhold.price.setVisibility(View.VISIBLE);
                vhold.price2.setVisibility(View.VISIBLE);
            } else {
                vhold.price2.setVisibility(View.GONE);
                // Without a discount, a zero or missing "price" hides the price line.
                if (items.get(position).get("price")!=null && !(items.get(position).get("price").length() == 0) && !(Float.parseFloat(items.get(position).get("price")) == 0)) {
                    vhold.price.setText(context.getResources().getString(R.string.currency_symbol) + items.get(position).get("price"));
                    vhold.price.setVisibility(View.VISIBLE);
                } else {
                    vhold.price.setText("");
                    vhold.price.setVisibility(View.GONE);
                }
            }
            // Points given with a cash item come from "balance" and are shown only when non-zero.
            if (items.get(position).get("balance")!=null && !(items.get(position).get("balance").length() == 0) && !(Float.parseFloat(items.get(position).get("balance")) == 0)) {
                vhold.sendIntegral.setText(new StringBuilder().append(items.get(position).get("balance")).toString());
                vhold.sendIntegralUnit.setVisibility(View.VISIBLE);
                vhold.sendIntegral.setVisibility(View.VISIBLE);
            } else {
                vhold.sendIntegralUnit.setVisibility(View.GONE);
                vhold.sendIntegral.setVisibility(View.GONE);
            }
        }
        // Because the value is parsed as a float, "1" and "1.0" both select this branch; for
        // example jifen "1", balance "500" and price "20" show a cost of 500 points plus the
        // currency symbol with 20.
        if (items.get(position).get("jifen")!=null && !(items.get(position).get("jifen").length() == 0) && (Float.parseFloat(items.get(position).get("jifen")) == 1)) {
            if (items.get(position).get("balance")!=null && !(items.get(position).get("balance").length() == 0) && !(Float.parseFloat(items.get(position).get("balance")) == 0)) {
                vhold.costIntegral.setText(new StringBuilder().append(items.get(position).get("balance")).toString());
                vhold.costIntegral.setVisibility(View.VISIBLE);
                vhold.costIntegralUnit.setVisibility(View.VISIBLE);
            } else {
                vhold.costIntegral.setText("");
                vhold.costIntegral.setVisibility(View.GONE);
                vhold.costIntegralUnit.setVisibility(View.GONE);
            }

            // A points item may also carry a cash part in "price", shown next to the points cost
            // when non-zero.
            if (items.get(position).get("price")!=null && !(items.get(position).get("price").length() == 0) && !(Float.parseFloat(items.get(position).get("price")) == 0)) {
                vhold.price.setText(context.getResources().getString(R.string.currency_symbol) + items.get(position).get("price"));
                vhold.price.setVisibility(View.VISIBLE);
            } else {
                vhold.price.setText("");
                vhold.price.setVisibility(View.GONE);
            }
        }

        // Listeners are rebuilt on every bind, so each one captures this row's current position
        // and view rather than those of an earlier item.
        final Button deleteButton = vhold.deleteButton;
        vhold.deleteButton.setOnClickListener(new SwipeToggleListener(this, deleteButton, convertView, position));

        //点击删除按钮
        vhold.deletePic.setOnClickListener(new DeleteSwipeListener(this, position));

        //点击删除收藏按钮
        vhold.picDelete.setOnClickListener(new CollectionDeleteClickListener(this, position));

        final Button addButton = vhold.addButton;
        vhold.addButton.setOnClickListener(new AddToCartListener(this, addButton, position));

        //点击商品
        final RelativeLayout clickLayer = vhold.clickLayer;
        // A tap on the goods area goes to CollectionGoodsClickListener with the row's position.
        clickLayer.setOnClickListener(new CollectionGoodsClickListener(this, clickLayer, position));

        // The "picture" string goes to the application's shared image loader, which fills
        // vhold.image and reports to CollectionImageLoadListener.
        MyApplication.getInstance().imageLoader.displayImage(items.get(position).get("picture"), vhold.image, MyApplication.getInstance().database, new CollectionImageLoadListener(this));

        return convertView;
    }

    /**
     * Holds the child views found once per inflated row, so rebinding only sets values.
     */
    public static class ViewHolder {
        public RelativeLayout clickLayer;
        public RelativeLayout contentArea;
        public ImageView image, deletePic, picDelete; //商品图片
        public TextView name,
                attribute,
                price, //显示金额
                price2, //显示金额2
                costIntegral, //消耗积分
                costIntegralUnit, //消耗积分单位
                sendIntegralUnit, //赠送积分单位
                sendIntegral; //赠送积分
        public Button deleteButton, //删除
                addButton;
    }
}
