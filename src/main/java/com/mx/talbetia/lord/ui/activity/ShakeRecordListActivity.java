/*
 * Shows the user's shake records as a paged list loaded from the server. onCreate takes the
 * session token from GlobalState.selectedItem and wires the views in initViews. onStart resets the
 * list state and calls requestRecords, which sends a "CIDLIST" request to Urls.shakeUrl through
 * PublicGetListTask and hands the reply to ShakeRecordLoadCallback. Scrolling, pull-to-refresh and
 * the row buttons are handled by listener classes that receive this activity or its adapter.
 * RecordAdapter turns each LinkedTreeMap record into a row and loads the row picture through
 * loadImage.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.common.util.StringUtil;
import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;
import com.google.gson.internal.LinkedTreeMap;
import common.Constants;
import common.GlobalState;
import net.Urls;
import app.store.task.PublicGetListTask;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("InflateParams")
public class ShakeRecordListActivity extends BaseActivity implements View.OnClickListener {

	private View listLayout;
	NewPullToRefreshView refreshView;
	ListView listView;
	private View loadingFooter;
	LinearLayout loadingLayout;
	private RelativeLayout returnButton;
	private TextView hiddenTitle,titleView;
	RelativeLayout noDataLayout;
	TextView noGoodsText;
	RecordAdapter adapter;
	/**
	 * In this class these flags are only reset, to false and true, in onStart before each fresh
	 * request.
	 */
	boolean loading = false,firstLoad = true;
	
	/**
	 * Stays empty unless onCreate finds a non-empty "token" in GlobalState.selectedItem; every
	 * request sends it as is.
	 */
	String token = "";
	
	private void initViews(){
		
		// Inflated with a null root, which is why the class suppresses InflateParams; it holds the
		// loading indicator and the noGoods text that onStart hides.
		loadingFooter = getLayoutInflater().inflate(R.layout.loading_lay, null);
		loadingLayout = (LinearLayout)loadingFooter.findViewById(R.id.loading_lay);	
		noGoodsText = (TextView)loadingFooter.findViewById(R.id.noGoods);
		
		listLayout = findViewById(R.id.public_list);
		returnButton = (RelativeLayout)findViewById(R.id.left_return_btn);
		hiddenTitle = (TextView)findViewById(R.id.the_title);
		hiddenTitle.setVisibility(View.GONE);
		titleView = (TextView)findViewById(R.id.title_name);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(getResources().getString(R.string.shake_to_shake_record));
		listLayout.setBackgroundColor(GlobalState.colorBackground);
		
		noDataLayout = (RelativeLayout)findViewById(R.id.no_data);
		refreshView = (NewPullToRefreshView)findViewById(R.id.refresh_view);
		listView = (ListView)findViewById(R.id.list_view);
		// The footer is attached before any adapter is set, because older ListView versions reject
		// footers added after setAdapter.
		listView.addFooterView(loadingFooter);
		listView.setOnScrollListener(new ShakeRecordScrollListener(this));
		returnButton.setOnClickListener(this);
		refreshView.setOnHeaderRefreshListener(new ShakeRecordRefreshListener(this));
	}
	
	@SuppressWarnings("deprecation")
	private void loadImage(String url,ImageView image,ImageView.ScaleType scaleType){
		MyApplication.getInstance().imageLoader.displayImage(url, image, 
										MyApplication.getInstance().database, 
										new ImageLoadScaleListener(this,scaleType));
	}
	
	/**
	 * Builds {"request":"CIDLIST","param":{id,uid,token,action}}, encodes it with RequestEncoder
	 * and runs it against the shake URL; the callback gets both the task and the action to read
	 * the reply. For example, onStart passes an empty id and action with the current user id and
	 * token.
	 */
	public void requestRecords(String itemId,String uid,String token,String action,String loadingString,ViewGroup root,boolean otherAction) {
		HashMap<String, String>  param = new HashMap<String, String>();
		param.put("id", itemId);
		param.put("uid", uid);
		param.put("token", token);
		param.put("action", action);
		HashMap<String, Object> request = new HashMap<String, Object>();
		request.put("request", "CIDLIST");
		request.put("param", param);
		String params = RequestEncoder.encode(request);
		PublicGetListTask task = new PublicGetListTask(loadingString, this, root, params,otherAction,Urls.shakeUrl);
		task.execute(new ShakeRecordLoadCallback(this, task, action));
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
			case R.id.left_return_btn:
				PhoneMapUtils.startScaleAnimation(returnButton, 0.75f);
				finish();
				break;
	
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.public_list_layout);
		
		// Checks for a null map, a null token and an empty token in that order, so a missing entry
		// leaves token as "".
		if(GlobalState.selectedItem != null && GlobalState.selectedItem.get("token") != null && GlobalState.selectedItem.get("token").length() != 0)
			token = GlobalState.selectedItem.get("token");
		
		// Must follow setContentView, since initViews looks up views in that layout.
		initViews();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs every time the screen becomes visible, so coming back always reloads from
		// the top with no adapter and no pending items.
		noGoodsText.setVisibility(View.GONE);
		listView.setSelection(0);
		loading = false;
		firstLoad = true;
		GlobalState.pendingItems4 = null;
		adapter = null;
		// The list layout is the root for the task's loading UI, and the "please wait" string is
		// shown while it runs.
		requestRecords("",Constants.userId,token,"",getResources().getString(R.string.please_later),(ViewGroup)listLayout,false);
	}
	
	class RecordAdapter extends BaseAdapter{
		
		Context context;
		ArrayList<LinkedTreeMap<String, Object>> items;
		private LayoutInflater inflater = null;
		
		public RecordAdapter(Context context,ArrayList<LinkedTreeMap<String, Object>> items){
			
			this.context = context;
			this.items = items;
			inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		/**
		 * Hides all three extra views first, so a recycled row never keeps another record's state.
		 * It then fills the name and time and shows exactly one of the two address views. The sun
		 * text stays hidden.
		 */
		public void bindView(int position,ImageView image,TextView title,TextView time,TextView addressTitle,TextView checkView,TextView sun){
			
			addressTitle.setVisibility(View.GONE);
			checkView.setVisibility(View.GONE);
			sun.setVisibility(View.GONE);
			
			// A name counts only if it is non-null, not "" and has a non-empty string form;
			// otherwise the title is cleared.
			if(items != null && items.get(position).get("name") != null && !items.get(position).get("name").equals("") && 
				items.get(position).get("name").toString().length() != 0)
				title.setText(StringUtil.formatText(items.get(position).get("name").toString()));
			else
				title.setText("");
			
			if(items != null && items.get(position).get("addtime") != null && !items.get(position).get("addtime").equals("") &&
				items.get(position).get("addtime").toString().length() != 0)
				time.setText(context.getResources().getString(R.string.the_open_time) + items.get(position).get("addtime").toString());
			
			// When a record has an address, the check-address view is shown. When the address is
			// null or "", the submit-address view is shown instead.
			if(items != null && items.get(position).get("address") != null && !items.get(position).get("address").equals(""))
			{
				addressTitle.setVisibility(View.GONE);
				checkView.setVisibility(View.VISIBLE);
			}
			else
			{
				addressTitle.setVisibility(View.VISIBLE);
				checkView.setVisibility(View.GONE);
			}
			
			// New listeners are made on every bind and carry the current position, so a recycled
			// row acts on the record it now shows.
			addressTitle.setOnClickListener(new ShakeRecordOrderClickListener(this,position));
			checkView.setOnClickListener(new ShakeRecordAddressClickListener(this,position));
			
			String url = "";
			// The URL stays "" when picture is missing or empty; loadImage is still called with
			// it.
			if(items != null && items.get(position).get("picture") != null && !items.get(position).get("picture").equals(""))
				url = items.get(position).get("picture").toString();
			
			loadImage(url,image,ImageView.ScaleType.FIT_CENTER);
		}
		
		@Override
		public int getCount() {
			// A null list yields zero rows instead of throwing.
			return items != null ? items.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			ViewHolder holder;
    		// The usual holder pattern: child views are looked up once per inflated row and stored
    		// in its tag for reuse.
    		if(convertView==null){
    			
    			holder = new ViewHolder();
    			
    			convertView = inflater.inflate(R.layout.shake_list_item, null);
    			holder.image = (ImageView) convertView.findViewById(R.id.goods_image);
				holder.content = (TextView) convertView.findViewById(R.id.goods_content);
				holder.endTime = (TextView) convertView.findViewById(R.id.the_end_time);
				holder.submitAddressTitle= (TextView)convertView.findViewById(R.id.submit_address_title);
				holder.checkAddress = (TextView)convertView.findViewById(R.id.check_address);
				holder.sunText = (TextView)convertView.findViewById(R.id.the_sun);
    			convertView.setTag(holder);
    		}
    		else{
    			
    			holder = (ViewHolder)convertView.getTag();
    		}
    		
    		// Colors and button backgrounds are applied on every call, so new and recycled rows
    		// look the same.
    		holder.content.setTextColor(GlobalState.colorDivider);
    		holder.endTime.setTextColor(GlobalState.colorDivider);
    		holder.sunText.setTextColor(GlobalState.colorAccent);
    		
    		PhoneMapUtils.loadBackgroundFromFile(holder.submitAddressTitle, "gg_an_1.png", context);
    		PhoneMapUtils.loadBackgroundFromFile(holder.checkAddress, "gg_an_2.png", context);
    		
	        bindView(position,holder.image,holder.content,holder.endTime,holder.submitAddressTitle,holder.checkAddress,holder.sunText);
	       
	        return convertView;
		}
		
		public class ViewHolder{
	        
	        public ImageView image;
			public TextView content;
			public TextView endTime;
			public TextView submitAddressTitle,checkAddress;
			public TextView sunText;
	    }
	}
}
