/*
 * Writes the remember-login checkbox state to AppPrefs under check_box_login on every change, with
 * a synchronous commit; it does not itself change LoginActivity's rememberLogin field.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.CompoundButton;

import com.mx.talbetia.lord.common.util.AppPrefs;

class LoginRememberCheckListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity activity;

    LoginRememberCheckListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        AppPrefs.getInstance().getEditor().putBoolean("check_box_login", isChecked).commit();
    }
}
