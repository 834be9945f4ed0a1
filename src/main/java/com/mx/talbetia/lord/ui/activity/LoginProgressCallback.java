/*
 * Decides whether LoginActivity shows its forget-password view from the result of a PublicGetTask:
 * the view is visible only when the task succeeds with code 1000, and hidden both for any other
 * code and when the task fails.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

import app.store.task.PublicGetTask;
import callback.TaskCallback;

class LoginProgressCallback implements TaskCallback {
    final LoginActivity activity;
    private final PublicGetTask response;

    LoginProgressCallback(LoginActivity activity, PublicGetTask response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onSuccess() {
        if(this.response.code == 1000) {
            this.activity.forgetPasswordView.setVisibility(View.VISIBLE);
        } else {
            this.activity.forgetPasswordView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onFailure() {
        this.activity.forgetPasswordView.setVisibility(View.GONE);
    }
}
