/*
 * Fragment that lists events with pull-to-refresh and paging on scroll. onCreateView inflates the
 * layout and a footer, wires the views and issues the first request. EventRefreshListener and
 * EventScrollListener call loadData again, and EventRequestCallback writes results back into this
 * fragment's package-visible fields. Those three classes share loadingMore, which blocks
 * overlapping requests, and hasMore, which stops paging once a response is not code 1000. Row data
 * lives in GlobalState.orderItems, which the adapter is built on.
 */
package com.mx.talbetia.lord.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.goods.EventListAdapter;
import app.store.task.EventListTask;
import com.mx.talbetia.lord.common.util.ErrorReporter;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;
import com.mx.store8172.R;
import common.Constants;
import common.GlobalState;

import java.util.HashMap;

public class EventFragment extends Fragment {
	
	
	/**
	 * Stores index in the argument bundle under the key "index", where the system keeps it when
	 * the fragment is recreated.
	 */
	public static EventFragment newInstance(int index) {
		EventFragment f = new EventFragment();
		// Supply index input as an argument.
		Bundle args = new Bundle();
		args.putInt("index", index);
		f.setArguments(args);
		return f;
	}
	
	EventListAdapter adapter;
	Context context;
	ListView listView;
	View rootView;
	private TextView titleNameView;
	private TextView titleView;
	NewPullToRefreshView refreshView;
	TextView emptyView;
	/**
	 * The refresh and scroll listeners set this before a request, and EventRequestCallback clears
	 * it on both success and failure.
	 */
	boolean loadingMore = false;
	/**
	 * EventRequestCallback clears this when a response is not code 1000 or the request fails,
	 * which stops EventScrollListener from paging further.
	 */
	boolean hasMore = true;
	private View loadingFooter;
	LinearLayout loadingLayout;
	private RelativeLayout leftReturnButton;
	ErrorReporter requestHelper;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Clearing the shared rows and the adapter makes the first successful response build a new
		// adapter instead of notifying one bound to an earlier view.
		GlobalState.orderItems = null;
		adapter = null;
		rootView = inflater.inflate(R.layout.home_event, null);
		loadingFooter = inflater.inflate(R.layout.loading_lay, null);
		initViews();
		// The first load passes an empty id, the root view as the group and isForMore false.
		loadData("", Constants.userId, getResources().getString(R.string.please_later), "", (ViewGroup)rootView, false);
		
		refreshView.setOnHeaderRefreshListener(new EventRefreshListener(this));
		return rootView;
	}
	
	private void initViews(){
		loadingLayout = (LinearLayout)loadingFooter.findViewById(R.id.loading_lay);
		emptyView = (TextView)loadingFooter.findViewById(R.id.noGoods);
		emptyView.setText(getResources().getString(R.string.event_hasbeen_loaded));
		leftReturnButton = (RelativeLayout)rootView.findViewById(R.id.left_return_btn);
		leftReturnButton.setVisibility(View.GONE);
		titleView = (TextView)rootView.findViewById(R.id.the_title);
		titleView.setVisibility(View.GONE);
		titleNameView = (TextView)rootView.findViewById(R.id.title_name);
		titleNameView.setVisibility(View.VISIBLE);
		titleNameView.setText(getResources().getString(R.string.event));
	
		refreshView = (NewPullToRefreshView)rootView.findViewById(R.id.home_event_refresh_view);
		listView = (ListView)rootView.findViewById(R.id.event_listview);
		rootView.setBackgroundColor(GlobalState.colorBackground);
		// The footer holds both the loading row and the end-of-list text. It is added before any
		// adapter is set, which older ListView versions require.
		listView.addFooterView(loadingFooter);
		listView.setOnScrollListener(new EventScrollListener(this));
	}
	
	/**
	 * Wraps id, uid and action in a "param" map under request type "ACTIVITY" and encodes it with
	 * RequestEncoder. It then runs an EventListTask whose callback is bound to this fragment and
	 * that task. context must already be set by onAttach.
	 */
	public void loadData(String id, String userId, final String info, final String action, final ViewGroup uiGroup, final boolean isForMore){
			
		// Created once and reused by the callback's report calls.
		if(requestHelper == null){
			requestHelper = new ErrorReporter();
		}
		HashMap<String, Object> paramItem = new HashMap<String, Object>();
		paramItem.put("id", id);
		paramItem.put("uid", userId);
		paramItem.put("action", action);
		
		HashMap<String, Object> requestMap = new HashMap<String, Object>();
		requestMap.put("request", "ACTIVITY");
		requestMap.put("param", paramItem);
		String requestDataString = RequestEncoder.encode(requestMap);
		final EventListTask task = new EventListTask(info, context, uiGroup, requestDataString, isForMore);
		task.execute(new EventRequestCallback(this, task));
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// loadData passes this context to every task, and the framework calls onAttach before
		// onCreateView, so the first request already has it.
		context = getActivity();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
