/*
 * Reacts to a ForgetPassWordTask result on the change-password screen. Code 1000 stores the
 * encrypted account string, shows success and closes the screen. Code 1054 reports a wrong
 * verification code, and any other code, like a failed request, reports that the change failed.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import com.mx.talbetia.lord.common.util.AppPrefs;
import com.mx.talbetia.lord.common.util.EncryptUtils;
import com.mx.store8172.R;

import app.store.task.ForgetPassWordTask;
import callback.TaskCallback;

class ModifyPasswordCallback implements TaskCallback {
    final ChangePassWordActivity owner;
    private final ForgetPassWordTask response;
    /**
     * Used only on success, when it is encrypted and written to preferences.
     */
    private final String account;

    ModifyPasswordCallback(ChangePassWordActivity changePassWordActivity, ForgetPassWordTask forgetPassWordTask, String account) {
        this.owner = changePassWordActivity;
        this.response = forgetPassWordTask;
        this.account = account;
    }

    @Override
    public void onSuccess() {
        // The new password's digest is saved under "pwd_account" before the screen closes. commit writes
        // synchronously.
        if (this.response.resultCode == 1000) {
            AppPrefs.getInstance().getEditor().putString("pwd_account", EncryptUtils.encrypt(this.account)).commit();
            Toast.makeText(this.owner, this.owner.getResources().getString(R.string.modify_success), Toast.LENGTH_SHORT).show();
            // Only this path finishes the activity; after the error toasts the screen stays open.
            this.owner.finish();
        } else if (this.response.resultCode == 1054) {
            Toast.makeText(this.owner, this.owner.getResources().getString(R.string.verification_code_iswrong), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.owner, this.owner.getResources().getString(R.string.modify_failure), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure() {
        // Shows the same message as an unrecognised result code.
        Toast.makeText(this.owner, this.owner.getResources().getString(R.string.modify_failure), Toast.LENGTH_SHORT).show();
    }
}
