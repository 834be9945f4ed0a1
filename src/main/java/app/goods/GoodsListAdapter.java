/*
 * Shows products two to a row. getCount reports ceil(n/2) rows, and getView maps row r to items 2r
 * and 2r+1, passing each cell to bindItem. bindItem fills one cell's name, price or points,
 * picture and click handler. Cell heights are set once per inflated view by a
 * GoodsPreDrawListener, which writes the measured width back into measuredWidth and itemWidthPx. A
 * regular sale is told apart from a points exchange by the item's "jifen" value: 0 or 1.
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
import android.widget.ImageView.ScaleType;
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

public class GoodsListAdapter extends BaseAdapter{
	Context context;
	ArrayList<LinkedTreeMap<String, Object>> items;
	/**
	 * Filled in by GoodsPreDrawListener on the first draw of an inflated row; the value is shared
	 * by all rows.
	 */
	int measuredWidth;
	int itemWidthPx;
	/**
	 * Two fixed decimals, so 12.5 shows as "12.50" and 8 as "8.00".
	 */
	private DecimalFormat priceFormat=new DecimalFormat("0.00");
	private LayoutInflater inflater=null;
	private String label;
	public GoodsListAdapter(Context c,ArrayList<LinkedTreeMap<String, Object>> list)
	{
		context=c;
		items=list;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
	}
	
	private void loadImage(final String url,final ImageView imageView,final ScaleType scaleType){
		MyApplication.getInstance().imageLoader.displayImage(url, imageView, MyApplication.getInstance().database,new GoodsImageListener(this, scaleType));
	}

	
	/**
	 * Fills one cell from items[position]. Colours, the strike-through and oldPrice visibility are
	 * reset first, because the cell may be a recycled view. dprice, price and balance are parsed
	 * as floats, with 0 meaning absent. Price text is then chosen by "jifen": 0 is a regular sale
	 * and 1 is a points exchange. Any other or missing value leaves the price text as it was.
	 */
	public void bindItem(final int position,final RelativeLayout layout,TextView cont,TextView price,final TextView oldPrice,final ImageView img){
		float dprice=0.00f,oldprice=0.00f;//打折价，原价
		int jifen=0;//积分
		//以下根据是否为积分兑换显示样式
		price.setTextColor(GlobalState.colorAccent);
		cont.setTextColor(GlobalState.colorDivider);
		oldPrice.setTextColor(GlobalState.colorDivider);
		// Masks out only the strike-through bit, which the discount branch sets below.
		oldPrice.setPaintFlags(oldPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
		oldPrice.setVisibility(View.INVISIBLE);
		if(items!=null&&items.get(position).get("name")!=null&&!items.get(position).get("name").equals("")){
			cont.setText( StringUtil.formatText(items.get(position).get("name").toString()));
		}
	

		//打折价
		if(items!=null&&items.get(position).get("dprice")!=null&&!items.get(position).get("dprice").equals("")&&Float.parseFloat(items.get(position).get("dprice").toString())!=0){
			dprice=Float.parseFloat(items.get(position).get("dprice").toString());
		}
		//原价
		if(items!=null&&items.get(position).get("price")!=null&&!items.get(position).get("price").equals("")&&Float.parseFloat(items.get(position).get("price").toString())!=0){
			oldprice=Float.parseFloat(items.get(position).get("price").toString());
		}
		//积分
		if(items!=null&&items.get(position).get("balance")!=null&&!items.get(position).get("balance").equals("")&&Float.parseFloat(items.get(position).get("balance").toString())!=0){
			// Points are truncated, so a balance of "12.9" shows as 12.
			jifen=(int) Float.parseFloat(items.get(position).get("balance").toString());
		}
		if(items!=null&&items.get(position).get("jifen")!=null&&!items.get(position).get("jifen").equals("")&&Float.parseFloat(items.get(position).get("jifen").toString())==0){
				
	    		// Example: dprice 8 and price 10 show the currency symbol plus "8.00", with
	    		// "10.00" struck through beside it. With dprice 0 and price 10, only "10.00"
	    		// shows. With both 0, the price text is empty.
	    		if(dprice!=0){//优先显示打折价
	    			price.setText(context.getResources().getString(R.string.currency_symbol)+priceFormat.format(dprice));
	    			oldPrice.setVisibility(View.VISIBLE);
	    			if(oldprice!=0){
	    				oldPrice.setText(context.getResources().getString(R.string.currency_symbol)+priceFormat.format(oldprice));
	    			}else{
	        			oldPrice.setVisibility(View.INVISIBLE);
					    oldPrice.setText("");
					}
	    			oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );  
	    		}else{//其次显示原价
	    			oldPrice.setVisibility(View.INVISIBLE);
	    			if(oldprice!=0){
	    				price.setText(context.getResources().getString(R.string.currency_symbol)+priceFormat.format(oldprice));
					}else{
					    price.setText("");
					}
	    		}
		}else if(items!=null&&items.get(position).get("jifen")!=null&&!items.get(position).get("jifen").equals("")&&Float.parseFloat(items.get(position).get("jifen").toString())==1){//如果是积分兑换
			// Example: price 10 and balance 200 show the points label with 200, and "+ " followed
			// by the currency symbol and "10.00" in red. With balance 0, the price text is cleared
			// and the "+ " is dropped.
			String strJifen="";
			if(oldprice!=0){
				if(jifen!=0){
                price.setText(context.getResources().getString(R.string.the_integral)+"："+jifen);
                strJifen="+ ";}else{price.setText("");}
    			oldPrice.setVisibility(View.VISIBLE);
    			oldPrice.setText(strJifen+context.getResources().getString(R.string.currency_symbol)+priceFormat.format(oldprice));
    			oldPrice.setTextColor(context.getResources().getColor(R.color.little_red_color));   			
			}else{
			    oldPrice.setVisibility(View.INVISIBLE);
    			if(jifen!=0){
    				price.setText(context.getResources().getString(R.string.the_integral)+"："+jifen);
				}else{
				    price.setText("");
				}
			}

		}
		// The listener gets the item index, not the row, so the left and right cells open
		// different products.
		layout.setOnClickListener(new GoodsClickListener(this, position, layout));

		//加载商品图片
		String g_image="";
		// A missing picture still triggers a load with an empty URL, so the cell's image request
		// is replaced on every bind.
		if(items!=null&&items.get(position).get("picture")!=null&&!items.get(position).get("picture").equals("")){
			g_image=items.get(position).get("picture").toString();
		}else{
			g_image="";
		}		
		loadImage(g_image, img, ScaleType.FIT_CENTER);
	}
	
	@Override
	public int getCount() {
		
		// Rounds up so an odd last item still gets a row: 5 items give 3 rows and 4 give 2. A null
		// list gives 0 rows.
		return items!=null?
		        items.size()%2==0?items.size()/2
		        :items.size()/2+1
		        :0;
	}


	@Override
	public Object getItem(int position) {
		return items.get(position);
	}


	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsViewHolder holder=null;
		if(convertView == null)
		{
			holder=new GoodsViewHolder();
			convertView = inflater.inflate(R.layout.home_goods_item3, null);
			holder.rootLayout=(LinearLayout) convertView.findViewById(R.id.home_goodsitem_lay);
			
			holder.itemLayout=(RelativeLayout) convertView.findViewById(R.id.goods_item_layout);
			holder.layout1=(RelativeLayout) convertView.findViewById(R.id.lay);
			holder.goodsImage=(ImageView) convertView.findViewById(R.id.goods_image);
			holder.goodsContent=(TextView) convertView.findViewById(R.id.goods_content);
			holder.priceText=(TextView) convertView.findViewById(R.id.price);
			holder.oldPriceText=(TextView) convertView.findViewById(R.id.old_price);
			holder.integralImage=(ImageView)convertView.findViewById(R.id.integral_image);
			
			holder.itemLayout2=(RelativeLayout) convertView.findViewById(R.id.goods_item_layout_2);
			holder.layout2=(RelativeLayout) convertView.findViewById(R.id.lay_2);
			holder.goodsImage2=(ImageView) convertView.findViewById(R.id.goods_image_2);
			holder.goodsContent2=(TextView) convertView.findViewById(R.id.goods_content_2);
			holder.priceText2=(TextView) convertView.findViewById(R.id.price_2);
			holder.oldPriceText2=(TextView) convertView.findViewById(R.id.old_price_2);
			holder.integralImage2=(ImageView)convertView.findViewById(R.id.integral_image2);
            //UI优化，动态设置每一个Item的高度							
		    final RelativeLayout r1=holder.layout1;
		    final RelativeLayout r2=holder.layout2;
			ViewTreeObserver vto = r1.getViewTreeObserver(); 
			vto.addOnPreDrawListener(new GoodsPreDrawListener(this, r1, r2)
			);
			convertView.setTag(holder);
		}else{
			holder=(GoodsViewHolder) convertView.getTag();
		}

		//加载积分商城logo
		PhoneMapUtils.loadImageFromFile(holder.integralImage, "gg_vip.png",ScaleType.FIT_CENTER, context);
		PhoneMapUtils.loadImageFromFile(holder.integralImage2, "gg_vip.png",ScaleType.FIT_CENTER, context);
		// Index 0 binds item 2r and index 1 binds 2r+1. Each cell is hidden first, so a cell with
		// no item behind it stays hidden.
		for (int index = 0; index < 2; index++) {
			int i=0;
			if(index==0){
				i=position*2;
                holder.itemLayout.setVisibility(View.INVISIBLE);
            	holder.integralImage.setVisibility(View.INVISIBLE);
			}else{
				i=position*2+1;
                holder.itemLayout2.setVisibility(View.INVISIBLE);
	    		holder.integralImage2.setVisibility(View.INVISIBLE);
			}

			// Reached in the last row of an odd-length list. For example, with 5 items, row 2
			// binds item 4, then finds index 5 is past the end, hides the right cell and stops.
			if(i>items.size()-1){
				holder.itemLayout2.setVisibility(View.INVISIBLE);
                break;
			}
			if(index==0){
				bindItem(i, holder.itemLayout, holder.goodsContent, holder.priceText, holder.oldPriceText, holder.goodsImage);
                    holder.itemLayout.setVisibility(View.VISIBLE);
				// Same "jifen" and "balance" test as bindItem uses, so the icon marks regular-sale
				// items that also carry points.
				if(items!=null&&items.get(i).get("jifen")!=null&&!items.get(i).get("jifen").equals("")&&Float.parseFloat(items.get(i).get("jifen").toString())==0){//加上积分图标
					if(items.get(i).get("balance")!=null&&!items.get(i).get("balance").equals("")&&Float.parseFloat(items.get(i).get("balance").toString())!=0){
						holder.integralImage.setVisibility(View.VISIBLE);
					}
				}
			}else{
				bindItem(i, holder.itemLayout2, holder.goodsContent2, holder.priceText2, holder.oldPriceText2, holder.goodsImage2);
                    holder.itemLayout2.setVisibility(View.VISIBLE);
				if(items!=null&&items.get(i).get("jifen")!=null&&!items.get(i).get("jifen").equals("")&&Float.parseFloat(items.get(i).get("jifen").toString())==0){//加上积分图标
					if(items.get(i).get("balance")!=null&&!items.get(i).get("balance").equals("")&&Float.parseFloat(items.get(i).get("balance").toString())!=0){
						holder.integralImage2.setVisibility(View.VISIBLE);
					}
				}
			}
		}

		
		return convertView;
	}

	/**
	 * Left-cell views come first, then the "2" views for the right cell; both integral icons are
	 * listed with the left group.
	 */
	public static class GoodsViewHolder
	{
		public LinearLayout rootLayout;
		
		public RelativeLayout itemLayout;
		public RelativeLayout layout1;
		public ImageView goodsImage;
		public ImageView integralImage;
		public ImageView integralImage2;
		public TextView goodsContent;
		public TextView priceText;
		public TextView oldPriceText;
		
		public RelativeLayout itemLayout2;
		public RelativeLayout layout2;
		public ImageView goodsImage2;
		public TextView goodsContent2;
		public TextView priceText2;
		public TextView oldPriceText2;
	}
}
