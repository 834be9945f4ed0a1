/*
 * Answers the logout confirm dialog. Confirm clears GlobalState.selectedItem and sends message 0
 * to the MyCenterFragment handler reached through the click listener; cancel does nothing.
 */
package com.mx.talbetia.lord.ui.activity;

import callback.ConfirmCallback;

import common.GlobalState;

class LogoutConfirmCallback implements ConfirmCallback {
    final LogoutPromptClickListener owner;

    LogoutConfirmCallback(LogoutPromptClickListener owner) {
        this.owner=owner;
    }

    @Override
    public void onConfirm() {
        // 执行确认后的相关业务
        GlobalState.selectedItem = null;
        owner.owner.handler.sendEmptyMessage(0);
    }

    @Override
    public void onCancel() {

    }
}
