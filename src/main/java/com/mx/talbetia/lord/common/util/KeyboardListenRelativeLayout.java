/*
 * Watches the layout's height across layout passes and reports shrinking and restoring to a single
 * listener as keyboard show and hide. fullHeight only ever grows, and hasKeyboard makes each
 * transition report once. A listener set after the first layout never sees the init state.
 */
package com.mx.talbetia.lord.common.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that tells its listener when the soft keyboard shows or hides, judged by its
 * own height: -1 at its first layout, -3 when it has become shorter than its tallest height (the
 * keyboard took the space), -2 when it is back to that height.
 */
public class KeyboardListenRelativeLayout extends RelativeLayout {

	private static final int KEYBOARD_STATE_SHOW = -3;
	private static final int KEYBOARD_STATE_HIDE = -2;
	private static final int KEYBOARD_STATE_INIT = -1;

	public interface KeyboardListener {
		void onKeyboardStateChanged(int state);
	}

	private boolean hasInit = false;
	private boolean hasKeyboard = false;
	/**
	 * Tallest height seen so far; any shorter layout counts as the keyboard being up.
	 */
	private int fullHeight;
	private KeyboardListener keyboardListener;

	public KeyboardListenRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnKeyboardStateChangedListener(KeyboardListener listener) {
		keyboardListener = listener;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Example: the first layout at 1800 px reports -1, a pass at 1000 reports -3, and a return
		// to 1800 reports -2. Repeated passes in an unchanged state report nothing.
		int height = b - t;
		if (!hasInit) {
			hasInit = true;
			fullHeight = height;
			report(KEYBOARD_STATE_INIT);
			return;
		}
		if (height > fullHeight) {
			// A taller layout raises the reference, so later shrinks are judged against the new
			// height.
			fullHeight = height;
		}
		// Any shrink counts, whatever caused it; only a return to exactly fullHeight reports
		// hidden.
		if (!hasKeyboard && height < fullHeight) {
			hasKeyboard = true;
			report(KEYBOARD_STATE_SHOW);
		} else if (hasKeyboard && height == fullHeight) {
			hasKeyboard = false;
			report(KEYBOARD_STATE_HIDE);
		}
	}

	private void report(int state) {
		if (keyboardListener != null) {
			keyboardListener.onKeyboardStateChanged(state);
		}
	}
}
