/*
 * Refreshes the captcha on a click by showing CaptchaGenerator's bitmap in vcImage and storing the
 * generator's text in the activity's sessionCode, both read from the same generator instance.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

import common.CaptchaGenerator;

class LoginCaptchaClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginCaptchaClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.vcImage.setImageBitmap(CaptchaGenerator.getInstance().getBitmap());
        this.activity.sessionCode = CaptchaGenerator.getInstance().getText();
    }
}
