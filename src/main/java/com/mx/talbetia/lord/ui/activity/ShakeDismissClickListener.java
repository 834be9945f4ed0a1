/*
 * Closes the shake result popup on click and sets shakeEnabled back to true, so shaking works
 * again.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

/**
 * 摇一摇结果关闭监听
 */
class ShakeDismissClickListener implements View.OnClickListener {
    final ShakeActivity activity;

    ShakeDismissClickListener(ShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resultPopup.dismiss();
        activity.shakeEnabled = true;
    }
}
