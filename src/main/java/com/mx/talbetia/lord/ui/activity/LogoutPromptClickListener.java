/*
 * Logout button handler for MyCenterFragment. It plays a scale animation on the button, closes the
 * popup and its animation, then shows a confirm dialog. The dialog's answer goes to a
 * LogoutConfirmCallback built around this listener.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.Button;

import com.mx.store8172.R;

import com.mx.talbetia.lord.ui.view.PhoneMapUtils;

import dialog.DialogUtils;

class LogoutPromptClickListener implements View.OnClickListener {
    /**
     * Package-visible so LogoutConfirmCallback can reach the fragment's handler as owner.owner.
     */
    final MyCenterFragment owner;
    private final Button logoutButton;

    LogoutPromptClickListener(MyCenterFragment owner, Button logoutButton) {
        this.owner=owner;
        this.logoutButton = logoutButton;
    }

    @Override
    public void onClick(View view) {
        PhoneMapUtils.startScaleAnimation(this.logoutButton, 0.75f);
        //隐藏对话框
        owner.popupWindow.dismiss();
        owner.popupLayout.clearAnimation();

        //弹出确认取消对话框
        DialogUtils.showConfirmDialog(owner.context,
                owner.context.getResources().getString(R.string.logout),
                owner.context.getResources().getString(R.string.warm_prompt), true,
                owner.context.getResources().getString(R.string.determine),
                owner.context.getResources().getString(R.string.cancel),
                new LogoutConfirmCallback(this));
    }
}
