/*
 * Toggles the check-order bottom bar as the keyboard-listening layout reports state changes. State
 * -3 hides the bar, state -2 shows it again, and any other state leaves it as it is.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

import com.mx.talbetia.lord.common.util.KeyboardListenRelativeLayout;
import com.mx.store8172.R;

class CheckOrderKeyboardListener implements KeyboardListenRelativeLayout.KeyboardListener {
    final MyCheckOrderActivity activity;

    CheckOrderKeyboardListener(MyCheckOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardStateChanged(int state) {
        switch (state) {
            case -3:
                activity.findViewById(R.id.bottom_bar).setVisibility(View.GONE);
                break;
            case -2:
                activity.findViewById(R.id.bottom_bar).setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
