/*
 * Binds event rows into home_event_item. Each row shows a title, a time, a banner picture and up
 * to three goods thumbnails taken from the nested "good" list. Rows come as Object-valued maps, so
 * each field is checked for null and for empty text before use. All images go through the
 * application's shared image loader with an EventImageListener. A tap on the row is handled by
 * EventClickListener, which reads this adapter's context and items.
 */
package app.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.StringUtil;
import com.mx.store8172.R;

import java.util.ArrayList;

public class EventListAdapter extends BaseAdapter{
	Context context;
	ArrayList<LinkedTreeMap<String, Object>> items;
	private LayoutInflater inflater=null;
	
	public EventListAdapter(Context c,ArrayList<LinkedTreeMap<String, Object>> list)
	{
		context=c;
		items=list;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
	}
	
	/**
	 * Each call builds its own EventImageListener holding the given scale type. The application's
	 * "database" object is passed in the loader's options slot.
	 */
	private void loadImage(final String url,final ImageView imageView,final ScaleType scaleType){
		MyApplication.getInstance().imageLoader.displayImage(url, imageView, MyApplication.getInstance().database, new EventImageListener(this, scaleType)
		);
	}

	@Override
	public int getCount() {
		// A null list shows as zero rows instead of failing.
		return items!=null?items.size():0;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		EventViewHolder holder=null;
		if(convertView == null)
		{
			holder=new EventViewHolder();
			convertView = inflater.inflate(R.layout.home_event_item, null);
			holder.onclickLayout=(RelativeLayout) convertView.findViewById(R.id.onclick);
			holder.layout2=(RelativeLayout) convertView.findViewById(R.id.lay2);
			holder.titleText=(TextView) convertView.findViewById(R.id.event_title);
			holder.timeText=(TextView) convertView.findViewById(R.id.event_time);
			
			holder.eventImage=(ImageView)convertView.findViewById(R.id.event_image);
			holder.goodsImage=(ImageView)convertView.findViewById(R.id.goods_image);
			holder.goodsImage2=(ImageView)convertView.findViewById(R.id.goods_image2);
			holder.goodsImage3=(ImageView)convertView.findViewById(R.id.goods_image3);

			convertView.setTag(holder);
		}
		else{
			holder=(EventViewHolder) convertView.getTag();
		}
		//标题
		if(items!=null&&items.size()!=0){
			if(items.get(position).get("title")!=null&&items.get(position).get("title").toString().length()!=0){
				// Tab padding is appended after the formatted title.
				holder.titleText.setText( StringUtil.formatText(items.get(position).get("title").toString())+"\t\t\t");
				}
		}
		//时间
		if(items!=null&&items.size()!=0){
			if(items.get(position).get("addtime")!=null&&items.get(position).get("addtime").toString().length()!=0){
				holder.timeText.setText(StringUtil.formatText(items.get(position).get("addtime").toString()));
				}
			}
		//图片
		String e_image="";
		if(items!=null&&items.size()!=0){
			if(items.get(position).get("picture")!=null&&items.get(position).get("picture").toString().length()!=0){
				e_image=items.get(position).get("picture").toString();
			}
		}
		loadImage(e_image, holder.eventImage, ScaleType.CENTER_CROP);
		
		ArrayList<LinkedTreeMap<String, Object>> jArray=null;
		if(items!=null&&items.size()!=0){
			if(items.get(position).get("good")!=null&&items.get(position).get("good").toString().length()!=0){
				// "good" is taken to be a list of string-keyed maps; the cast is unchecked and is
				// only tested when the elements are read.
				jArray=(ArrayList<LinkedTreeMap<String, Object>>)items.get(position).get("good");
			}
		}
		if(jArray!=null&&jArray.size()!=0&&!jArray.equals("")){
			holder.layout2.setVisibility(View.VISIBLE);
			// Every thumbnail first gets an empty URL, so a slot this row does not fill gets a
			// fresh load call instead of keeping the last request it was given.
			loadImage("", holder.goodsImage, ScaleType.FIT_CENTER);
			loadImage("", holder.goodsImage2, ScaleType.FIT_CENTER);
			loadImage("", holder.goodsImage3, ScaleType.FIT_CENTER);
			// Only the first three goods are used. With five goods, indices 0 to 2 fill the three
			// slots. A good with no picture leaves its slot on the empty URL, and later goods do
			// not move up into it.
			for (int i = 0; i < jArray.size(); i++) {
				if(i==3)break;
				if((jArray.get(i)).get("picture")!=null&&!(jArray.get(i)).get("picture").equals("")&&(jArray.get(i)).get("picture").toString().length()!=0){
					if(i==0)loadImage((jArray.get(i)).get("picture").toString(), holder.goodsImage, ScaleType.FIT_CENTER);
					else if(i==1)loadImage((jArray.get(i)).get("picture").toString(), holder.goodsImage2, ScaleType.FIT_CENTER);
					else if(i==2)loadImage((jArray.get(i)).get("picture").toString(), holder.goodsImage3, ScaleType.FIT_CENTER);
				}
			}
		}else{
			// Rows with no goods hide the thumbnail strip completely.
			holder.layout2.setVisibility(View.GONE);
		}
		final RelativeLayout clickLayout=holder.onclickLayout;
		// A new click listener on each bind carries the current position.
		holder.onclickLayout.setOnClickListener(new EventClickListener(this, clickLayout, position));
		
		return convertView;
	}

	public static class EventViewHolder
	{
		public RelativeLayout onclickLayout;
		public RelativeLayout layout2;
		public TextView titleText;
		public TextView timeText;

		public ImageView eventImage;
		public ImageView goodsImage;
		public ImageView goodsImage2;
		public ImageView goodsImage3;
	}
}
