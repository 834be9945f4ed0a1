/*
 * Lists the current user's warranty cards. onCreate reads the "from" extra, and initViews sets up
 * the title bar and, only when from is "myactivity", sends a UFIXS request through
 * loadWarrantyList; the task and WarrantyCardCallback handle the reply. WarrantyAdapter binds each
 * card's LinkedTreeMap to a row showing product details, warranty length, an online or offline
 * icon and a collapsible record panel whose clicks are handled by two tab listener classes.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.Constants;
import common.GlobalState;
import com.mx.talbetia.lord.common.util.ErrorReporter;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

import com.google.gson.internal.LinkedTreeMap;
import app.store.task.WarrantyCardDetailTask;

import java.util.ArrayList;
import java.util.HashMap;

public class WarrantyCardActivity extends BaseActivity implements View.OnClickListener {

	private View topView;
	// 后退
	private RelativeLayout leftReturnBtn;
	// 标题
	private TextView titleView;
	// 列表标题
	private TextView titleNameView;

	// 列表布局
	ListView resultListView;
	// 无保修记录布局
	Button noWarrantyButton;
	// 从哪里进来
	String from;

	// 保修卡记录
	ArrayList<LinkedTreeMap<String, Object>> warrantyList = null;

	ErrorReporter requestHelper;

	// 适配器
	WarrantyAdapter adapter;

	// 初始化定义
	private void initViews() {
		topView = (View) findViewById(R.id.top);
		topView.setBackgroundColor(HomeActivity.barColor);
		leftReturnBtn = (RelativeLayout) findViewById(R.id.left_return_btn);
		leftReturnBtn.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.the_title);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(getResources().getString(R.string.my_warranty_card));
		titleNameView = (TextView) findViewById(R.id.title_name);
		titleNameView.setVisibility(View.GONE);

		resultListView = (ListView) findViewById(R.id.result_bxk_listview);

		noWarrantyButton = (Button) findViewById(R.id.no_warranty_card);

		if (from.equals("myactivity")) {
			String token = "";
			// The token comes from GlobalState.selectedItem only when it is present and non-empty;
			// otherwise an empty string is sent.
			if (GlobalState.selectedItem != null && GlobalState.selectedItem.get("token") != null
					&& GlobalState.selectedItem.get("token").length() != 0) {
				token = GlobalState.selectedItem.get("token");
			}
			// Argument order matters here. Inside loadWarrantyList the second value is sent as uid
			// and the third as token, and none of the other three arguments (the empty first
			// string, the message string and the null view) go into the request.
			loadWarrantyList("", Constants.userId, token, this.getResources().getString(R.string.please_later), null);
		}

		// 返回
		leftReturnBtn.setOnClickListener(this);
	}

	// 查询保修卡
	public void loadWarrantyList(String token, String grade, String uid, String api_action, ViewGroup currentView) {
		// The ErrorReporter is created on the first call and reused after that.
		if (requestHelper == null) {
			requestHelper = new ErrorReporter();
		}

		// The request body is {request: UFIXS, param: {uid: grade, token: uid}}; for the call from
		// initViews that means the user id and the selected item's token.
		HashMap<String, String> other = new HashMap<String, String>();
		other.put("uid", grade);
		other.put("token", uid);

		HashMap<String, Object> parent = new HashMap<String, Object>();
		parent.put("request", "UFIXS");
		parent.put("param", other);

		String jsonStr = RequestEncoder.encode(parent);

		// The task always gets an empty token and the warranty_card view looked up here, not the
		// currentView argument; the callback holds the task so it can receive the result.
		WarrantyCardDetailTask goodsDetailTask = new WarrantyCardDetailTask("", WarrantyCardActivity.this, (ViewGroup) findViewById(R.id.warranty_card), jsonStr);
		goodsDetailTask.execute(new WarrantyCardCallback(this, goodsDetailTask));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回上一个界面
		case R.id.left_return_btn:
			PhoneMapUtils.startScaleAnimation(leftReturnBtn, 0.75f);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.warranty_card);
		// The intent must carry extras with a from string: if getExtras() returns null, or from is
		// missing, this line or the equals check in initViews throws NullPointerException.
		from = (String) this.getIntent().getExtras().get("from");
		initViews();
	}

	/**
	 * 保修卡适配器：
	 * 
	 */
	class WarrantyAdapter extends BaseAdapter {
		private LayoutInflater inflater = null;
		final WarrantyCardActivity activity = WarrantyCardActivity.this;
		private ArrayList<LinkedTreeMap<String, Object>> items;
		// 保修卡的标志，显示不同的结果
		private String mode;

		/**
		 * mode must not be null, because getCount calls mode.equals.
		 */
		public WarrantyAdapter(Context context, ArrayList<LinkedTreeMap<String, Object>> items, String mode) {
			this.inflater = LayoutInflater.from(context);
			this.items = items;
			// 保修卡的类型
			this.mode = mode;
		}

		// 显示保修卡的保修记录
		public void bindRecordList(final ArrayList<LinkedTreeMap<String, Object>> list, final TextView textView, final LinearLayout layout, LinearLayout foldScrollView, Button hiddenButton) {
			// 保修卡记录的点击监听
			textView.setOnClickListener(new WarrantyRecordsTabListener(this, textView, layout, list, foldScrollView));

			// 收回保修卡记录监听
			hiddenButton.setOnClickListener(new WarrantyInfoTabListener(this, textView, layout));

		}

		@Override
		public int getCount() {
			// In qrcode mode at most one row is shown, whatever the list size; in any other mode
			// there is one row per item, and a null list gives none.
			if (mode.equals("qrcode"))
				return items != null ? 1 : 0;
			else
				return items != null ? items.size() : 0;
		}

		@Override
		public Object getItem(int pos) {
			return items.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup viewGroup) {
			WarrantyHolder holder = null;
			if (convertView == null) {
				// 类的实例化
				holder = new WarrantyHolder();
				// listview布局
				convertView = inflater.inflate(R.layout.warranty_card_children, null);
				// 产品图片
				holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
				// 产品名称
				holder.productName = (TextView) convertView.findViewById(R.id.product_name);
				// 产品编号
				holder.productLabeling = (TextView) convertView.findViewById(R.id.product_labeling);
				// 提交时间
				holder.startTimeView = (TextView) convertView.findViewById(R.id.starting_time);
				// 保修期限
				holder.warrantyTimeView = (TextView) convertView.findViewById(R.id.warranty_time);
				// 产品描述
				holder.descriptionView = (TextView) convertView.findViewById(R.id.product_description);
				// 保修记录文字按钮
				holder.recordText = (TextView) convertView.findViewById(R.id.warranty_record);
				// 保修记录布局
				holder.recordLayout = (LinearLayout) convertView.findViewById(R.id.warranty_record_lay);
				// 保修记录具体信息布局
				holder.recordContainer = (LinearLayout) convertView.findViewById(R.id.have_record);
				// 隐藏按钮
				holder.hiddenButton = (Button) convertView.findViewById(R.id.but_hidden);
				convertView.setTag(holder);
			} else {
				// 赋值对象holder
				holder = (WarrantyHolder) convertView.getTag();
			}

			// 记录
			holder.recordText.setText(WarrantyCardActivity.this.getResources().getString(R.string.records_warranty));
			// A recycled row may have had its records expanded, so the label, its orange selector
			// background, the text color and the collapsed panel are restored on every bind.
			holder.recordText.setBackgroundResource(R.drawable.my_list_selector_orange);
			holder.recordText.setTextColor(0xFF838281);
			// 隐藏详细信息
			holder.recordLayout.setVisibility(View.GONE);

			// 产品名称
			if (items.get(pos).get("goods_name") != null)
				holder.productName.setText(String.valueOf(items.get(pos).get("goods_name")));
			// 产品编号
			if (items.get(pos).get("good_unique") != null)
				holder.productLabeling.setText(String.valueOf(items.get(pos).get("good_unique")));
			// 提交时间
			if (items.get(pos).get("addtime") != null)
				holder.startTimeView.setText(String.valueOf(items.get(pos).get("addtime")));
			// 保修期限
			if (items.get(pos).get("warrant") != null) {
				// The warrant value is turned into text, parsed as a float and truncated to an
				// int. A Double 12.0 becomes "12.0", then 12, and is shown as 12, a tab and the
				// months label; 2.5 shows as 2, and text that is not a number throws
				// NumberFormatException.
				String warrantyStr = String.valueOf((int) Float.parseFloat((String) String.valueOf(items.get(pos).get("warrant"))));
				holder.warrantyTimeView.setText(warrantyStr + "\t" + WarrantyCardActivity.this.getResources().getString(R.string.months));
			}
			// 产品描述
			if (items.get(pos).get("description") != null)
				holder.descriptionView.setText(String.valueOf(items.get(pos).get("description")));
			// 产品图片显示
			holder.imageView.setImageResource(0);
			// gid为0时显示线下图标
			if (items.get(pos).get("gid") != null && Integer.valueOf(String.valueOf(items.get(pos).get("gid"))) == 0) {
				// gid's text must parse as a plain integer. Only 0 selects the offline icon; any
				// other value, or a missing gid, selects the online one, after the image was
				// cleared with resource 0.
				holder.imageView.setImageResource(R.drawable.offline);
			}
			// 否则显示线上图标
			else {
				holder.imageView.setImageResource(R.drawable.online);
			}

			// 保修卡记录对象
			LinkedTreeMap<String, Object> map = null;
			// The condition below assigns map and records as it evaluates. The cast of m_log runs
			// only after the null and empty-string checks fail, and an empty list ends as records
			// = null, just like a missing m_log.
			ArrayList<LinkedTreeMap<String, Object>> records = null;
			// 没有保修卡记录时为null
			if (items.get(pos).get("m_log") == null || items.get(pos).get("m_log").equals("")
					|| (map = items.get(pos)) == null || map.equals("")
					|| (records = (ArrayList<LinkedTreeMap<String, Object>>) map.get("m_log")).size() <= 0) {
				records = null;
			}

			// Record views from an earlier binding of this recycled row are removed before the
			// listeners are attached again.
			holder.recordContainer.removeAllViews();

			// The container is passed in as foldScrollView, and records may be null; both click
			// listeners are replaced on every bind.
			bindRecordList(records, holder.recordText, holder.recordLayout, holder.recordContainer, holder.hiddenButton);

			return convertView;
		}

		// 保修卡布局
		public final class WarrantyHolder {
			/*** 产品名称 **/
			public TextView productName;
			/** 产品编号 **/
			public TextView productLabeling;
			/** 提交时间 **/
			public TextView startTimeView;
			/** 保修时长 **/
			public TextView warrantyTimeView;
			/** 产品描述 **/
			public TextView descriptionView;
			/*** 保修记录 **/
			public TextView recordText;
			/*** 查看点击布局 **/
			public LinearLayout recordLayout;
			/*** 保修记录显示布局 **/
			public LinearLayout recordContainer;
			// 隐藏布局的按钮
			public Button hiddenButton;
			/** 产品图片 **/
			public ImageView imageView;
		}
	}
}
