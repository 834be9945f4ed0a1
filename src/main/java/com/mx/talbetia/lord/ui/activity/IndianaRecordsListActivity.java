/*
 * Lists the rounds the user took part in. Optional "cid" and "bid" extras are read in onCreate and
 * sent with every request. Each onStart resets the views and flags, drops the shared cache
 * GlobalState.pendingItems3 and the adapter, and requests the first page. The scroll and refresh
 * listeners call loadRecords for later pages and reloads. IndianaLoadCallback handles each reply,
 * and IndianaPickerHandler handles messages sent to handler.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

import app.goods.IndianaGoodsAdapter;
import app.store.task.IrListTask;
import common.Constants;
import common.GlobalState;

import java.util.HashMap;

/**
 * My panic-buy records (IRLIST): each round I joined with my shares and numbers, its winner and
 * lucky number once announced; a won round asks for the delivery address and can be shown in the
 * buyers' show (IndianaPickerHandler). Refreshed by a pull, paged by scrolling to the end.
 * Optional extras "cid" and "bid" narrow the list to one round or goods.
 */
@SuppressLint("InflateParams")
public class IndianaRecordsListActivity extends BaseActivity implements OnClickListener {

	private RelativeLayout returnButton;
	private TextView hiddenTitle;
	private TextView titleText;

	NewPullToRefreshView refreshView;
	ListView listView;
	View emptyView;
	View errorView;
	// the footer's loading row
	View footerView;
	IndianaGoodsAdapter adapter;
	// shows the "the sun" picker for a won round (message 1 from the adapter)
	Handler handler;

	// Blocks a second request while one is pending; IndianaLoadCallback clears it.
	boolean isLoading = false;
	// False after a failed or empty page; paging waits for the next good reply.
	boolean isLoaded = false;

	String cid = "";
	String bid = "";

	private void initViews() {
		View loadingFooter = getLayoutInflater().inflate(R.layout.loading_lay, null);
		footerView = loadingFooter.findViewById(R.id.loading_lay);
		loadingFooter.findViewById(R.id.noGoods).setVisibility(View.GONE);

		returnButton = (RelativeLayout) findViewById(R.id.left_return_btn);
		hiddenTitle = (TextView) findViewById(R.id.the_title);
		hiddenTitle.setVisibility(View.GONE);
		titleText = (TextView) findViewById(R.id.title_name);
		titleText.setText(getResources().getString(R.string.indiana_records));

		emptyView = findViewById(R.id.no_data);
		errorView = findViewById(R.id.unwork_txt);
		refreshView = (NewPullToRefreshView) findViewById(R.id.refresh_view);
		listView = (ListView) findViewById(R.id.list_view);
		listView.addFooterView(loadingFooter);
		listView.setOnScrollListener(new IndianaScrollListener(this));
		refreshView.setOnHeaderRefreshListener(new IndianaRefreshListener(this));
		returnButton.setOnClickListener(this);
		// The handler is created in initViews, so it exists before the first request is sent.
		handler = new IndianaPickerHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.records_list_layout2);
		// Both extras are read before the first request. A missing extra leaves "", and "" is what
		// gets sent.
		if (getIntent().getStringExtra("cid") != null) {
			cid = getIntent().getStringExtra("cid");
		}
		if (getIntent().getStringExtra("bid") != null) {
			bid = getIntent().getStringExtra("bid");
		}
		initViews();
	}

	/**
	 * Every return to the screen reloads the first page, so an address just given or a show just
	 * posted is seen.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// Clears the state from the last visit before the new request.
		emptyView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		footerView.setVisibility(View.GONE);
		// isLoading is set before the request so no second one can start. isLoaded stays false,
		// which keeps paging off until a reply sets it.
		isLoading = true;
		isLoaded = false;
		// Dropping the cache and the adapter makes the first reply build a new list.
		GlobalState.pendingItems3 = null;
		adapter = null;
		// A null token means the signed-in user's token is used.
		loadRecords("", Constants.userId, cid, bid, "", getResources().getString(R.string.please_later), null, false);
	}

	/**
	 * IRLIST: one page of my records after lastId ("DOWN") or from the start. token null sends the
	 * signed-in user's token. refresh empties the cached records before the reply is merged.
	 */
	public void loadRecords(String lastId, String uid, String cid, String bid, String action, String msg, String token, boolean refresh) {
		// Gives "" when no one is signed in.
		if (token == null) {
			token = GlobalState.selectedItem != null && GlobalState.selectedItem.get("token") != null
					? GlobalState.selectedItem.get("token") : "";
		}
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("id", lastId);
		param.put("uid", uid);
		param.put("token", token);
		param.put("cid", cid);
		param.put("bid", bid);
		param.put("action", action);
		HashMap<String, Object> request = new HashMap<String, Object>();
		request.put("request", "IRLIST");
		request.put("param", param);
		String json = RequestEncoder.encode(request);
		// The container is null in every call from this class.
		IrListTask task = new IrListTask(msg, this, null, json, refresh);
		task.execute(new IndianaLoadCallback(this, task, action));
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
}
