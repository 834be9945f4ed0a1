/*
 * Handles a login task's result. A result code of 1000 plus a non-empty token in
 * GlobalState.selectedItem counts as success: the phone number is saved to AppPrefs, a repush may
 * be sent, and the activity closes. Every other outcome shows the login-failed toast.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import app.store.task.LoginTask;
import callback.TaskCallback;
import common.GlobalState;
import com.mx.talbetia.lord.common.util.AppPrefs;
import com.mx.talbetia.lord.common.util.EncryptUtils;
import net.RepushSender;
import com.mx.store8172.R;

class LoginCallback implements TaskCallback {
    final LoginActivity activity;
    private final LoginTask response;
    private final String phone;
    private final String password;

    LoginCallback(LoginActivity activity, LoginTask response, String phone, String password) {
        this.activity = activity;
        this.response = response;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onSuccess() {
        // Only code 1000 is accepted; any other code goes to the toast below.
        if(this.response.code == 1000) {
            // A null selectedItem, a missing token or an empty token also counts as failure.
            if(GlobalState.selectedItem != null && GlobalState.selectedItem.get("token") != null && GlobalState.selectedItem.get("token").length() != 0) {
                // The password is stored encrypted, and only when the activity's rememberLogin
                // flag is set.
                if(this.activity.rememberLogin) {
                    AppPrefs.getInstance().getEditor().putString("phone_account", this.phone).commit();
                    AppPrefs.getInstance().getEditor().putString("pwd_account", EncryptUtils.encrypt(this.password)).commit();
                }

                // The phone number is written whether or not remember is on.
                AppPrefs.getInstance().getEditor().putString("phone_account", this.phone).commit();

                String regjf = AppPrefs.getInstance().getPreferences().getString("regjf", "");
                String regjfnum = AppPrefs.getInstance().getPreferences().getString("regjfnum", "");
                // The repush runs only when regjf is exactly "Y" and regjfnum is exactly "N".
                // Absent keys read as "" and skip it.
                if(regjf != null && !regjf.equals("") && regjf.equals("Y") && regjfnum != null && !regjfnum.equals("") && regjfnum.equals("N")) {
                    RepushSender.sendRepush(this.activity);
                }

                this.activity.finish();
            } else {
                Toast.makeText(this.activity, this.activity.getResources().getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onFailure() {
        // This shows the same message as a rejected result code.
        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
    }
}
