/*
 * Whenever the result popup is dismissed, by any path, shakeEnabled returns to true, undoing what
 * ShakeResultCallback sets.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.PopupWindow;

/**
 * 弹窗关闭
 */
class ShakeDismissListener implements PopupWindow.OnDismissListener {
    final ShakeActivity activity;

    ShakeDismissListener(ShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.shakeEnabled = true;
    }
}
