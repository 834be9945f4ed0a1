/*
 * Shows the latest announced rounds. onCreate marks a request as pending and asks for the first
 * page. RecordsAnnouncedLoadCallback receives the reply and can add it through applyResults. When
 * the list stops on its last row, onScrollStateChanged asks for the page after the last item's id.
 * Unlike the other record screens, the rounds are kept in this screen's own items list, not in a
 * shared GlobalState list. The items, loading, hasData and adapter fields are shared with the
 * callback and the listener classes.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.LuckyNumberDialog;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

import app.store.task.IrListTask;
import common.Constants;
import common.GlobalState;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The latest announced rounds (ONELIST, status "2"): goods, winner, the winner's shares and lucky number.
 * The winner's numbers open in a LuckyNumberDialog with the lucky number marked. Paged by
 * scrolling to the end.
 */
@SuppressLint("InflateParams")
public class IRecordsAnnouncedListActivity extends BaseActivity implements OnClickListener, AbsListView.OnScrollListener {

	private View listLayout;
	private RelativeLayout returnButton;
	private TextView hiddenTitle;
	private TextView titleText;

	ListView listView;
	View emptyView;
	/**
	 * Null until it is created outside this class; paging checks for it, so scrolling never pages
	 * before the first list exists.
	 */
	RecordsAdapter adapter;
	// the rounds shown, merged page by page from the replies
	ArrayList<LinkedTreeMap<String, Object>> items = new ArrayList<LinkedTreeMap<String, Object>>();

	// Blocks a second request while one is pending; RecordsAnnouncedLoadCallback clears it.
	boolean loading = false;
	// False after an empty or failed page; paging stops.
	boolean hasData = false;

	private void initViews() {
		listLayout = findViewById(R.id.panicbuying_list);
		returnButton = (RelativeLayout) findViewById(R.id.left_return_btn);
		hiddenTitle = (TextView) findViewById(R.id.the_title);
		hiddenTitle.setVisibility(View.GONE);
		titleText = (TextView) findViewById(R.id.title_name);
		titleText.setText(getResources().getString(R.string.latest_announcement));

		emptyView = findViewById(R.id.no_data);
		listView = (ListView) findViewById(R.id.list_view);
		listView.setOnScrollListener(this);
		// a touch on the empty view still reaches the list
		emptyView.setOnTouchListener(new RecordsAnnouncedTouchListener(this));
		returnButton.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.records_list_layout2);
		initViews();
		// Marked as pending before the first request, so a scroll cannot send a second one.
		loading = true;
		// First page: no id, no action, progress shown in listLayout, and no adapter yet.
		loadRecords("", "", getResources().getString(R.string.please_later), (ViewGroup) listLayout, false);
	}

	/**
	 * ONELIST status "2": one page of announced rounds after lastId ("DOWN") or from the start. hasAdapter
	 * tells the callback to update the adapter in place instead of building it.
	 */
	public void loadRecords(String lastId, String action, String msg, ViewGroup container, boolean hasAdapter) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("id", lastId);
		param.put("uid", Constants.userId);
		param.put("action", action);
		// Status "2" selects announced rounds.
		param.put("status", "2");
		HashMap<String, Object> request = new HashMap<String, Object>();
		request.put("request", "ONELIST");
		request.put("param", param);
		String json = RequestEncoder.encode(request);
		// The refresh flag is always false here; this screen removes duplicates itself in
		// applyResults.
		IrListTask task = new IrListTask(msg, this, container, json, false);
		task.execute(new RecordsAnnouncedLoadCallback(this, task, hasAdapter, action));
	}

	/** Adds the rounds of a reply that are not shown yet (by id). */
	public void applyResults(ArrayList<LinkedTreeMap<String, Object>> results) {
		// Keeps arrival order and never replaces an existing row. For example, items with ids [7,
		// 6] and results with ids [6, 5] end as [7, 6, 5]. A result without an id is always added,
		// because the inner loop does not run when id is null. The cost is items × results
		// comparisons.
		for (int i = 0; i < results.size(); i++) {
			Object id = results.get(i).get("id");
			boolean known = false;
			for (int j = 0; j < items.size() && id != null; j++) {
				if (id.equals(items.get(j).get("id"))) {
					known = true;
					break;
				}
			}
			if (!known) {
				items.add(results.get(i));
			}
		}
	}

	/**
	 * Shows the winner's numbers of round cid (comma separated), the lucky number marked.
	 */
	public void openAnnouncedRecord(String cid, String token, String bcidnumber) {
		// Scans every item, so the last round whose cid matches and has a lucky value decides. If
		// none matches, null is passed to setSelected.
		String lucky = null;
		for (int i = 0; i < items.size(); i++) {
			if (cid != null && cid.equals(String.valueOf(items.get(i).get("cid"))) && items.get(i).get("lucky") != null) {
				lucky = items.get(i).get("lucky").toString();
			}
		}
		new LuckyNumberDialog.LuckyNumberDialogBuilder(this)
				.setMessage(getResources().getString(R.string.check_my_number))
				.setNumbers(bcidnumber)
				.setSelected(lucky)
				.setPositiveButton(getResources().getString(R.string.determine), new LuckyNumberDismissListener(this))
				.create().show();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// the next page when the list rests on its last row
		if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1
				&& hasData && !loading && adapter != null && items.size() != 0
				&& items.get(items.size() - 1).get("id") != null) {
			// loading is set first so another idle event cannot send the same page twice. The
			// cursor is the id of the last row shown.
			loading = true;
			// No message and no container. hasAdapter is true, which is consistent with the
			// adapter null check above.
			loadRecords(items.get(items.size() - 1).get("id").toString(), "DOWN", null, null, true);
		}
	}

	/**
	 * Empty; paging reacts only to scroll-state changes.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.left_return_btn:
			PhoneMapUtils.startScaleAnimation(returnButton, 0.75f);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * One announced round per row: picture, name, winner, the winner's shares, lucky number and
	 * announce time; the winner's numbers open on "check my number".
	 */
	class RecordsAdapter extends BaseAdapter {

		private ArrayList<LinkedTreeMap<String, Object>> records;
		private LayoutInflater inflater;

		/**
		 * Holds the list it is given, so changes made later to that same list show after
		 * refresh().
		 */
		RecordsAdapter(ArrayList<LinkedTreeMap<String, Object>> records) {
			this.records = records;
			inflater = (LayoutInflater) IRecordsAnnouncedListActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Swaps the list only; the view redraws after refresh().
		 */
		void setItems(ArrayList<LinkedTreeMap<String, Object>> records) {
			this.records = records;
		}

		void refresh() {
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// A null list counts as zero rows.
			return records != null ? records.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return records.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position serves as the id, not the round's own id.
			return position;
		}

		/**
		 * A missing key or null value gives "", so rows never show "null".
		 */
		private String text(int position, String key) {
			Object value = records.get(position).get(key);
			return value != null ? value.toString() : "";
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// New views are inflated only when there is none to reuse; reused views keep their
			// ViewHolder in the tag, which saves repeated findViewById calls.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.list_panicbuying_item2, null);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.goods_image);
				holder.name = (TextView) convertView.findViewById(R.id.goods_content);
				holder.winner = (TextView) convertView.findViewById(R.id.the_winner);
				holder.shares = (TextView) convertView.findViewById(R.id.the_participate_in);
				holder.lucky = (TextView) convertView.findViewById(R.id.lucky_number);
				holder.endTime = (TextView) convertView.findViewById(R.id.the_end_time);
				holder.numbers = (TextView) convertView.findViewById(R.id.my_numb);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// When there is no picture URL, no load is started.
			if (!text(position, "picture").equals("")) {
				MyApplication.getInstance().imageLoader.displayImage(text(position, "picture"), holder.image,
						MyApplication.getInstance().database, new ImageScaleTypeLoadListener(IRecordsAnnouncedListActivity.this, ImageView.ScaleType.FIT_CENTER));
			}
			holder.name.setText(text(position, "name"));
			holder.winner.setText(text(position, "winner"));
			holder.shares.setText(text(position, "count"));
			holder.lucky.setText(text(position, "lucky"));
			holder.endTime.setText(text(position, "endtime"));
			// The token is read each time a row is bound, so it matches the current sign-in.
			String token = GlobalState.selectedItem != null && GlobalState.selectedItem.get("token") != null
					? GlobalState.selectedItem.get("token") : "";
			// A new listener is made on every bind, so a reused view always points at the row it
			// shows now.
			holder.numbers.setOnClickListener(new RecordsItemClickListener(IRecordsAnnouncedListActivity.this, records, position, text(position, "cid"), token));
			convertView.setOnClickListener(new RecordsAdapterEmptyClickListener(this));
			return convertView;
		}

		class ViewHolder {
			ImageView image;
			TextView name;
			TextView winner;
			TextView shares;
			TextView lucky;
			TextView endTime;
			TextView numbers;
		}
	}
}
