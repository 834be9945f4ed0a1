/*
 * Drives the search screen: typed queries, a tappable history list and a Baidu voice-input dialog.
 * History lives in three places kept in step: the encoded string under the "search" key in
 * AppPrefs, GlobalState.nameList, and the list adapter. Each time the screen becomes visible,
 * onStart reloads the stored string into the other two. A search tap writes a new keyword to the
 * first two, then opens CommonGoodsListActivity. Voice results, list taps, scrolling and text
 * changes go to listener objects that each receive this activity.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.voicerecognition.android.ui.BaiduASRDigitalDialog;
import com.baidu.voicerecognition.android.ui.DialogRecognitionListener;
import com.mx.talbetia.lord.common.util.AppPrefs;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

import java.util.ArrayList;
import java.util.List;

import app.goods.HistoryAdapter;
import common.GlobalState;
import voice.Config;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Passed as open_api_key and open_secret_key in the Bundle that builds each
	 * BaiduASRDigitalDialog.
	 */
	public static final String BAIDU_API_KEY = "YOUR_BAIDU_API_KEY";
	public static final String BAIDU_SECRET_KEY = "YOUR_BAIDU_SECRET_KEY";

	private DialogRecognitionListener recognitionListener;

	/**
	 * Holds at most one dialog. A new voice tap dismisses the previous one before replacing it,
	 * and onDestroy dismisses whatever is left.
	 */
	private BaiduASRDigitalDialog voiceDialog = null;
	/**
	 * Copied from Config when the activity is built and again on each voice tap; the dialog itself
	 * reads Config.voiceTheme directly.
	 */
	private int voiceTheme = Config.voiceTheme;

	RelativeLayout searchLayout;
	EditText searchEdit;
	TextView footerView;
	ListView historyListView;
	TextView searchButton;
	private ImageView cleanWordButton;
	List<String> historyList;
	String keyword;
	private RelativeLayout titleLayout;
	private Button voiceSearchButton;
	private RelativeLayout voiceLayout;

	private void initViews() {
		searchLayout = (RelativeLayout) findViewById(R.id.search_layout);
		titleLayout = (RelativeLayout) findViewById(R.id.title);
		titleLayout.setBackgroundColor(HomeActivity.barColor);
		voiceLayout = (RelativeLayout) findViewById(R.id.voice_lay);
		voiceSearchButton = (Button) findViewById(R.id.voice_search);
		searchEdit = (EditText) findViewById(R.id.search_edit);

		cleanWordButton = (ImageView) findViewById(R.id.clean_word);
		searchButton = (TextView) findViewById(R.id.search_btn);
		historyListView = (ListView) findViewById(R.id.search_listview);

		PhoneMapUtils.loadBackgroundFromFile(searchButton, "gg_an_1.png", this);

		// The voice row is hidden only when the country code is exactly "TW"; null or any other
		// value leaves it shown.
		if (GlobalState.country != null && !GlobalState.country.equals("") && GlobalState.country.equals("TW")) {
			voiceLayout.setVisibility(View.GONE);
		}

		searchButton.setOnClickListener(this);
		voiceSearchButton.setOnClickListener(this);
		cleanWordButton.setOnClickListener(this);

		// 添加列表底部视图
		footerView = new TextView(this);
		// The footer starts hidden, and onStart shows it once stored history exists; tapping it
		// goes to SearchClearHistoryListener.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT);
		footerView.setLayoutParams(params);
		footerView.setText(getResources().getString(R.string.click_remove));
		footerView.setTextColor(getResources().getColor(R.color.font_color));
		footerView.setTextSize(12);
		footerView.setPadding(0, 25, 0, 30);
		footerView.setGravity(Gravity.CENTER);
		footerView.setVisibility(View.GONE);
		footerView.setOnClickListener(new SearchClearHistoryListener(this));
		// Added in initViews, before onStart sets an adapter, so the footer sits below the history
		// rows.
		historyListView.addFooterView(footerView);

		historyListView.setOnItemClickListener(new SearchItemClickListener(this));
		historyListView.setOnScrollListener(new SearchScrollListener(this));
		searchLayout.getViewTreeObserver().addOnGlobalLayoutListener(new SearchLayoutListener(this));

		searchEdit.addTextChangedListener(new SearchTextWatcher(this));

		recognitionListener = new SearchVoiceResultListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_btn: // 搜索
			PhoneMapUtils.startScaleAnimation(searchButton, 0.75f);
			// Whitespace at both ends is trimmed, so an entry of only spaces counts as empty and
			// stops here.
			keyword = searchEdit.getText().toString().trim();
			if (keyword.length() == 0) {
				Toast.makeText(this, getResources().getString(R.string.please_enter), Toast.LENGTH_SHORT).show();
				return;
			}
			List<String> newList = null;
			// A new keyword goes to the front of the list, and one already anywhere in the list
			// leaves it untouched. For example, with [a, b] and keyword c, the loop reaches i = 1
			// with no match and builds [c, a, b]; with keyword a it breaks at i = 0.
			if (GlobalState.nameList != null) {
				int nameCount = GlobalState.nameList.size();
				newList = new ArrayList<String>();
				for (int i = 0; i < nameCount; i++) {
					if (!GlobalState.nameList.get(i).equals(keyword)) {
						// Only the last index, reached with no match seen, triggers the rebuild,
						// so the whole list is checked first.
						if (i == nameCount - 1) {
							for (int j = 0; j < nameCount + 1; j++) {
								if (j == 0) {
									newList.add(keyword);
								} else {
									newList.add(GlobalState.nameList.get(j - 1));
								}
							}
							GlobalState.nameList = newList;
							String newListJson = RequestEncoder.encode(GlobalState.nameList);
							// The stored copy is rewritten only when the list changed.
							AppPrefs.getInstance().getEditor().putString("search", newListJson).commit();
						}
					} else {
						// 已在历史记录中，不再添加
						break;
					}
				}
			} else {
				// With no list in memory yet, history starts as just this keyword.
				GlobalState.nameList = new ArrayList<String>();
				GlobalState.nameList.add(keyword);
				String newListJson = RequestEncoder.encode(GlobalState.nameList);
				AppPrefs.getInstance().getEditor().putString("search", newListJson).commit();
			}
			Intent intent2choldList = new Intent(this, CommonGoodsListActivity.class);
			intent2choldList.putExtra("wd", keyword);
			// The goods list opens with the keyword as wd and from set to 1, whether or not the
			// history changed.
			intent2choldList.putExtra("from", 1);
			startActivity(intent2choldList);
			break;
		case R.id.clean_word:
			searchEdit.setText("");
			break;
		case R.id.voice_search:
			voiceTheme = Config.voiceTheme;
			if (voiceDialog != null) {
				voiceDialog.dismiss();
			}
			Bundle params = new Bundle();
			params.putString("open_api_key", BAIDU_API_KEY);
			params.putString("open_secret_key", BAIDU_SECRET_KEY);
			params.putInt("BaiduASRDigitalDialog_theme", Config.voiceTheme);
			voiceDialog = new BaiduASRDigitalDialog(this, params);
			voiceDialog.setDialogRecognitionListener(recognitionListener);
			// Prop, language and the tone flags are written into the dialog's own params after it
			// is built; only the keys and theme go through the constructor Bundle.
			voiceDialog.getParams().putInt("prop", Config.voiceProp);
			voiceDialog.getParams().putString("language", Config.getLanguage());
			Log.e("DEBUG", "Config.PLAY_START_SOUND = " + Config.startToneEnabled);
			voiceDialog.getParams().putBoolean("start_tone_enable", Config.startToneEnabled);
			voiceDialog.getParams().putBoolean("end_tone_enable", Config.endToneEnabled);
			voiceDialog.getParams().putBoolean("tips_tone_enable", Config.tipsToneEnabled);
			voiceDialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_layout);
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps a showing dialog from outliving the activity's window.
		if (voiceDialog != null) {
			voiceDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {

			}
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	protected void onStart() {
		super.onStart();
		// An empty string, the default when the key is absent, leaves the footer, list and adapter
		// as they were.
		String history = AppPrefs.getInstance().getPreferences().getString("search", "");
		if (history.length() == 0) {

		} else {
			footerView.setVisibility(View.VISIBLE);
			historyListView.setVisibility(View.VISIBLE);

			historyList = RequestEncoder.decode(history, new SearchHistoryLoader(this));
			// The stored copy replaces GlobalState.nameList, so later search taps compare against
			// what is saved.
			GlobalState.nameList = historyList;

			String[] strings = new String[historyList.size()];
			historyList.toArray(strings);
			// A new adapter is built on every onStart, so a keyword added by a search shows after
			// returning from the goods list.
			HistoryAdapter adapter = new HistoryAdapter(historyList, 1);
			historyListView.setAdapter(adapter);
		}
	}

}
