/*
 * Lists the user's recharges. Views and listeners are set up once in onCreate. Each onStart clears
 * the empty, error and footer views, resets the flags, drops the shared cache
 * GlobalState.pendingItems3 and the adapter, and then requests the first page. The scroll and
 * refresh listeners call requestRecords for later pages and for reloads. Each reply goes to
 * RechargeListCallback, which receives this screen, the task and the action.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

import app.goods.RechargeRecordAdapter;
import app.store.task.IrListTask;
import common.Constants;
import common.GlobalState;

import java.util.HashMap;

/**
 * The signed-in user's recharge history (RECLIST): amount, pay type and time of each recharge.
 * Refreshed by a pull, paged by scrolling to the end.
 */
@SuppressLint("InflateParams")
public class IRechargeRecordListActivity extends BaseActivity implements OnClickListener {

	private View listLayout;
	private RelativeLayout returnButton;
	private TextView hiddenTitle;
	private TextView titleText;

	NewPullToRefreshView refreshView;
	ListView recordList;
	View emptyView;
	View errorView;
	// the footer's loading row
	View loadMoreView;
	RechargeRecordAdapter recordAdapter;

	// Blocks a second request while one is pending; RechargeListCallback clears it.
	boolean isLoading = false;
	// False after a failed page; paging stops.
	boolean hasMore = true;

	private void initViews() {
		// Inflated without a parent. Only its loading row (loadMoreView) is shown or hidden later;
		// the noGoods row stays hidden.
		View loadingFooter = getLayoutInflater().inflate(R.layout.loading_lay, null);
		loadMoreView = loadingFooter.findViewById(R.id.loading_lay);
		loadingFooter.findViewById(R.id.noGoods).setVisibility(View.GONE);

		listLayout = findViewById(R.id.panicbuying_list);
		returnButton = (RelativeLayout) findViewById(R.id.left_return_btn);
		hiddenTitle = (TextView) findViewById(R.id.the_title);
		hiddenTitle.setVisibility(View.GONE);
		titleText = (TextView) findViewById(R.id.title_name);
		titleText.setText(getResources().getString(R.string.recharge_record));

		emptyView = findViewById(R.id.no_data);
		errorView = findViewById(R.id.unwork_txt);
		refreshView = (NewPullToRefreshView) findViewById(R.id.refresh_view);
		recordList = (ListView) findViewById(R.id.list_view);
		// The footer is added at creation; on older Android releases a footer could not be added
		// after setAdapter.
		recordList.addFooterView(loadingFooter);
		recordList.setOnScrollListener(new RechargeListScrollListener(this));
		refreshView.setOnHeaderRefreshListener(new RechargeListRefreshListener(this));
		returnButton.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.records_list_layout2);
		initViews();
	}

	/** Every return to the screen reloads the first page. */
	@Override
	protected void onStart() {
		super.onStart();
		// Hides whatever state the last visit left behind before the new request.
		emptyView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		loadMoreView.setVisibility(View.GONE);
		// isLoading is set before the request so the scroll listener cannot start a second one.
		// hasMore is reset so paging works again after an earlier failed page.
		isLoading = true;
		hasMore = true;
		// Dropping the cache and the adapter makes the first reply build a new list instead of
		// adding to the pages of the last visit.
		GlobalState.pendingItems3 = null;
		recordAdapter = null;
		// First page: empty id and action, the signed-in user, progress shown in listLayout, no
		// refresh.
		requestRecords("", Constants.userId, "", getResources().getString(R.string.please_later), (ViewGroup) listLayout, false);
	}

	/**
	 * RECLIST: one page of recharges after lastId ("DOWN") or from the start. refresh empties the
	 * cached records before the reply is merged.
	 */
	public void requestRecords(String lastId, String uid, String action, String msg, ViewGroup container, boolean refresh) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("id", lastId);
		param.put("uid", uid);
		// Sends "" when no one is signed in.
		param.put("token", GlobalState.selectedItem != null && GlobalState.selectedItem.get("token") != null
				? GlobalState.selectedItem.get("token") : "");
		param.put("action", action);
		HashMap<String, Object> request = new HashMap<String, Object>();
		request.put("request", "RECLIST");
		request.put("param", param);
		String json = RequestEncoder.encode(request);
		IrListTask task = new IrListTask(msg, this, container, json, refresh);
		// The callback gets the action, so it can tell a first page ("") from a following one
		// ("DOWN").
		task.execute(new RechargeListCallback(this, task, action));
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
