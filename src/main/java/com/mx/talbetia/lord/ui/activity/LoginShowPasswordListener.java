/*
 * Switches LoginActivity's password field between plain text and masked characters as its checkbox
 * changes, by swapping the field's transformation method.
 */
package com.mx.talbetia.lord.ui.activity;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class LoginShowPasswordListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity activity;

    LoginShowPasswordListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if(isChecked) {
            this.activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            this.activity.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        this.activity.passwordInput.postInvalidate();
        // Swapping the transformation method can move the cursor, so the selection is put back at
        // the end of the text; the instanceof check skips text that is not Spannable.
        CharSequence text = this.activity.passwordInput.getText();
        if(text instanceof Spannable) {
            Spannable spannable = (Spannable)text;
            Selection.setSelection(spannable, text.length());
        }

    }
}
