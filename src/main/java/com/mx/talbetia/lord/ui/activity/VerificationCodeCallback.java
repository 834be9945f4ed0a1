/*
 * Handles the verification-code request on the change-password screen. Code 1000 sends an empty
 * message with what 1 to the activity's countdownHandler, and 1055 shows its own toast. Any other
 * code, or a failed request, shows the generic failure toast.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import com.mx.store8172.R;

import app.store.task.PublicGetTask;
import callback.TaskCallback;

class VerificationCodeCallback implements TaskCallback {
    final ChangePassWordActivity owner;
    private final PublicGetTask response;

    VerificationCodeCallback(ChangePassWordActivity changePassWordActivity, PublicGetTask publicGetTask) {
        this.owner = changePassWordActivity;
        this.response = publicGetTask;
    }

    @Override
    public void onSuccess() {
        // This task reports its status in code rather than resultCode, unlike the other callbacks
        // here.
        if (this.response.code == 1000) {
            this.owner.countdownHandler.sendEmptyMessage(1);
        } else if (this.response.code == 1055) {
            Toast.makeText(this.owner, this.owner.getResources().getString(R.string.verification_code_isno2), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.owner, this.owner.getResources().getString(R.string.verification_code_failed), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure() {
        Toast.makeText(this.owner, this.owner.getResources().getString(R.string.verification_code_failed), Toast.LENGTH_SHORT).show();
    }
}
