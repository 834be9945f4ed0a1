package com.mx.talbetia.lord.ui.activity;

import android.view.View;

import callback.TaskCallback;
import app.store.task.PublicGetTask;

/**
 * 初始化：是否显示短信验证的请求回调
 */
class RegisterLoadingCallback implements TaskCallback {
    final RegisterActivity activity;
    private final PublicGetTask response;

    RegisterLoadingCallback(RegisterActivity activity, PublicGetTask response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onSuccess() {
        if (response.code == 1000) {
            activity.smsVerificationLayout.setVisibility(View.VISIBLE);
            activity.newRegistration = true;
        } else {
            activity.smsVerificationLayout.setVisibility(View.GONE);
            activity.newRegistration = false;
        }
    }

    @Override
    public void onFailure() {
        // A failed request falls back to the same state as a non-1000 code: hidden layout and
        // newRegistration false.
        activity.smsVerificationLayout.setVisibility(View.GONE);
        activity.newRegistration = false;
    }
}
