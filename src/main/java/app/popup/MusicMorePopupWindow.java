/*
 * Builds the popup once in the constructor and plays its entry animation on each show.
 * updateScreenSize must run before show. Until then screenHeight is 0, so each rise animation
 * moves a button from 0 to 0 and nothing visibly rises. Every click that reaches onClick, whether
 * on a button, the close view or the background, ends in dismiss.
 */
package app.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import com.mx.talbetia.lord.ui.activity.PanicBuyingActivtiyOne;
import com.mx.talbetia.lord.ui.activity.ShakeActivity;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

/**
 * The home screen's middle-button popup: a full-screen layer whose two buttons rise from the
 * bottom, one opening the shake game (ShakeActivity), the other the one-yuan panic buy
 * (PanicBuyingActivtiyOne); the close button or a touch outside them closes it.
 */
public class MusicMorePopupWindow extends PopupWindow implements View.OnClickListener {

	private final Activity activity;
	private final View contentView;
	private final View shakeButton;
	private final View indianaButton;
	private int screenHeight;

	public MusicMorePopupWindow(Activity activity) {
		super(activity);
		this.activity = activity;
		contentView = LayoutInflater.from(activity).inflate(R.layout.center_music_more_window, null);
		shakeButton = contentView.findViewById(R.id.shake_shake_btn);
		indianaButton = contentView.findViewById(R.id.yuan_indiana_btn);
		contentView.findViewById(R.id.center_music_window_close).setOnClickListener(this);
		shakeButton.setOnClickListener(this);
		indianaButton.setOnClickListener(this);
		// The content view fills the popup, so a tap anywhere off the buttons reaches onClick and
		// dismisses the popup.
		contentView.setOnClickListener(this);
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.half_color)));
		// Focusable lets the popup receive key events such as back while it is shown.
		setFocusable(true);
		setOutsideTouchable(true);
	}

	/** Reads the screen height the buttons rise from. */
	public void updateScreenSize() {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		screenHeight = metrics.heightPixels;
	}

	/**
	 * Shows the popup over anchor's window; the buttons rise from below the screen, the second
	 * one delay ms after the first.
	 */
	public void show(View anchor, int delay) {
		showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		rise(shakeButton, 0);
		rise(indianaButton, delay);
	}

	private void rise(View button, int delay) {
		// fromYDelta is screenHeight and toYDelta is 0. For example, at 1920 px the button starts
		// 1920 px below its place and slides up over 300 ms.
		TranslateAnimation animation = new TranslateAnimation(0, 0, screenHeight, 0);
		animation.setDuration(300);
		// The start offset staggers the second button: with delay 100, it begins 100 ms after the
		// first.
		animation.setStartOffset(delay);
		button.startAnimation(animation);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.shake_shake_btn) {
			PhoneMapUtils.startScaleAnimation(view, 0.9f);
			activity.startActivity(new Intent(activity, ShakeActivity.class));
		} else if (id == R.id.yuan_indiana_btn) {
			PhoneMapUtils.startScaleAnimation(view, 0.9f);
			activity.startActivity(new Intent(activity, PanicBuyingActivtiyOne.class));
		}
		// dismiss also runs after startActivity for the two buttons, so the popup is gone when the
		// user comes back.
		dismiss();
	}
}
