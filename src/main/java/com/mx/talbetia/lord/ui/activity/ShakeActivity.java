/*
 * Runs a shake-to-win screen. A ShakeManager starts in onStart, stops in onPause and onDestroy,
 * and reports shakes to a ShakeCallback holding this activity. That callback can use
 * startShakeAnimation, vibrate and requestShake. requestShake posts an ADDSHAKE request whose
 * ShakeResultCallback receives the task, and showResultPopup shows a full-screen window for the
 * outcome. Sounds go into a two-stream SoundPool filled by a ShakeSoundLoader started in
 * initSound. onDestroy clears the handler of pending messages and callbacks.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.app.Service;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.common.util.ShakeManager;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

import java.util.HashMap;
import java.util.Map;

import callback.TaskCallback;
import common.Constants;
import common.GlobalState;
import com.google.gson.internal.LinkedTreeMap;
import app.store.task.ShakeTask;

@SuppressLint("UseSparseArrays")
public class ShakeActivity extends BaseActivity {
	/** 声明震动获取器 */
	Vibrator vibrator;
	/** 摇一摇总体布局 */
	View shakeLayout;

	/** 摇一摇图片上 */
	private RelativeLayout shakeImageUp;

	/** 摇一摇图片下 */
	private RelativeLayout shakeImageDown;
	/** 摇奖图片成功失败后显示信息的弹窗 */

	PopupWindow resultPopup;
	/** 取消 */
	private TextView cancelButton;

	/** 摇一摇监听 */
	ShakeManager shakeManager = null;

	/** 声明声音池 */
	SoundPool soundPool;

	/** 声音集合 */
	HashMap<Integer, Integer> soundMap = new HashMap<Integer, Integer>();

	Boolean shakeEnabled = true;

	int shakeInterval = 2000;

	@SuppressLint("HandlerLeak")
	Handler handler = new ShakeHandler(this);

	/**
	 * Builds and shows the result window over parent, stores it in resultPopup and returns it. The
	 * value "winning" shows the prize row, the name and picture from item, and the positive
	 * button. "nochance" and any other value hide all three and differ only in image. On the
	 * winning path a null item keeps the default name text and loads an empty picture path.
	 */
	@SuppressLint({ "NewApi", "InflateParams" })
	final PopupWindow showResultPopup(View parent, String result, LinkedTreeMap<String, String> item) {

		// 摇奖结果窗口
		View layout = getLayoutInflater().inflate(R.layout.shake_winning_lay, null);
		ImageView imgPop = (ImageView) layout.findViewById(R.id.shake_winning_log);
		LinearLayout winningLay = (LinearLayout) layout.findViewById(R.id.winning_layout);
		ImageView shakeGoodsImg = (ImageView) layout.findViewById(R.id.goods_image);
		TextView goodsName = (TextView) layout.findViewById(R.id.goods_content);
		// 根据中奖结果，显示相应的图片
		if (result.equals("winning")) { // 中奖
			imgPop.setBackgroundResource(R.drawable.winning_log);
			winningLay.setVisibility(View.VISIBLE);
			layout.findViewById(R.id.positiveButton).setVisibility(View.VISIBLE);
			if (item != null && !item.equals("") && item.get("name") != null && !item.get("name").equals("")) {
				goodsName.setText(item.get("name"));
			}
			// 加载图片
			String picture = "";
			if (item != null && !item.equals("") && item.get("picture") != null && !item.get("picture").equals("")) {
				picture = item.get("picture");
			}
			PhoneMapUtils.loadImage(picture, shakeGoodsImg, ImageView.ScaleType.FIT_CENTER);

		} else if (result.equals("nochance")) { // 机会已经用完
			imgPop.setBackgroundResource(R.drawable.nochance_log);
			winningLay.setVisibility(View.GONE);
			layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
		} else { // 未中奖
			imgPop.setBackgroundResource(R.drawable.no_winning_log);
			winningLay.setVisibility(View.GONE);
			layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
		}
		// Before the popup opens, the activity window behind it gets an opaque black background.
		getWindow().setBackgroundDrawable(new ColorDrawable(0xff000000));

		// FILL_PARENT in both directions makes the popup cover the screen, with the half_color
		// background around the inflated layout.
		resultPopup = new PopupWindow(layout, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.half_color));
		resultPopup.setBackgroundDrawable(dw);
		resultPopup.setOutsideTouchable(true);
		// Focusable with a background set lets the back key dismiss the popup, and any dismissal
		// runs ShakeDismissListener.
		resultPopup.setFocusable(true);
		resultPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
		// btn_ikow and positiveButton get different listeners; positiveButton is visible, and so
		// tappable, only on the winning path.
		layout.findViewById(R.id.btn_ikow).setOnClickListener(new ShakeRecordClickListener(this));
		layout.findViewById(R.id.positiveButton).setOnClickListener(new ShakeDismissClickListener(this));
		resultPopup.setOnDismissListener(new ShakeDismissListener(this));
		return resultPopup;
	}

	private void initSound() {
		// At most two sounds play at once, on the system stream. The pool is created before
		// ShakeSoundLoader starts, so the loader finds it in place.
		soundPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 5);
		new ShakeSoundLoader(this).start();
	}

	public void startShakeAnimation() {

		// Each half runs two moves in one set. First it moves half its own height away from the
		// centre in 400 ms. Then a move of the same size in the other direction starts at 600 ms
		// and lasts 500 ms, so the set ends at 1100 ms. The upper half moves up first and the
		// lower half moves down first.
		AnimationSet set0 = new AnimationSet(true);
		TranslateAnimation translateAnimation0 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF,
				0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -0.5f);
		translateAnimation0.setDuration(400);
		TranslateAnimation translateAnimation00 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF,
				0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0.5f);
		translateAnimation00.setDuration(500);
		translateAnimation00.setStartOffset(600);
		set0.addAnimation(translateAnimation0);
		set0.addAnimation(translateAnimation00);
		shakeImageUp.startAnimation(set0);

		AnimationSet set1 = new AnimationSet(true);
		TranslateAnimation translateAnimation1 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF,
				0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0.5f);
		translateAnimation1.setDuration(400);
		TranslateAnimation translateAnima1tion1 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF,
				0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -0.5f);
		translateAnima1tion1.setDuration(500);
		translateAnima1tion1.setStartOffset(600);
		set1.addAnimation(translateAnimation1);
		set1.addAnimation(translateAnima1tion1);
		shakeImageDown.startAnimation(set1);

	}

	/**
	 * 震动
	 */
	public void vibrate() {
		// The pattern is wait 500 ms, vibrate 200 ms, wait 500 ms, vibrate 200 ms, about 1.4 s in
		// all; -1 plays it once with no repeat.
		vibrator.vibrate(new long[] { 500, 200, 500, 200 }, -1);

	}

	public void requestShake() {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("uid", Constants.userId);
		// GlobalState.selectedItem must be set before this runs, or this line throws.
		param.put("token", GlobalState.selectedItem.get("token"));

		Map<String, Object> requestMap = new HashMap<String, Object>();
		requestMap.put("request", "ADDSHAKE");
		requestMap.put("param", param);
		String toRequest = RequestEncoder.encode(requestMap);
		// shakeLayout goes to the task as its ViewGroup, and the callback gets the task itself.
		ShakeTask task = new ShakeTask("", this, (ViewGroup) shakeLayout, toRequest);
		TaskCallback taskTaskCallback = new ShakeResultCallback(this, task);
		task.execute(new TaskCallback[] { taskTaskCallback });
	}

	/**
	 * Starts only the animation, with no vibration, sound or request.
	 */
	public void linshi(View view) {
		startShakeAnimation();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shake_activity);
		// The vibrator is fetched from the application before anything can call vibrate.
		vibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
		initSound();
		shakeLayout = findViewById(R.id.shake_layout);
		shakeImageUp = (RelativeLayout) findViewById(R.id.shakeImgUp);
		shakeImageDown = (RelativeLayout) findViewById(R.id.shakeImgDown);

		cancelButton = (TextView) findViewById(R.id.cancel);

		// 摇一摇监听初始化
		shakeManager = new ShakeManager(this);
		// The manager is created and wired here, but it only starts listening in onStart.
		shakeManager.setOnShakeListener(new ShakeCallback(this));
		cancelButton.setOnClickListener(new ShakeCloseListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (shakeManager != null) {
			shakeManager.stop();
		}
		// A shake's pending one-second step goes with the screen.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stopping on pause keeps shakes from being reported while the screen is hidden; onStart
		// starts the manager again.
		if (shakeManager != null) {
			shakeManager.stop();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (shakeManager != null) {
			shakeManager.start();
		}
	}

	public void shake_activity_back(View view) {
		this.finish();
	}

}
