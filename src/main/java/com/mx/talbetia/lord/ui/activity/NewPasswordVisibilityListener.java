/*
 * Shows or masks the new password in ChangePassWordActivity as its toggle changes, then keeps the
 * cursor at the end of the typed text.
 */
package com.mx.talbetia.lord.ui.activity;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class NewPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final ChangePassWordActivity owner;

    NewPasswordVisibilityListener(ChangePassWordActivity changePassWordActivity) {
        this.owner = changePassWordActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the characters as typed; unchecked masks them with the platform's password
        // dots.
        if (isChecked) {
            this.owner.newPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            this.owner.newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Put the cursor back at the end after swapping the transformation; the instanceof check
        // guards the cast.
        this.owner.newPasswordInput.postInvalidate();
        CharSequence editable_text = this.owner.newPasswordInput.getText();
        if (editable_text instanceof Spannable) {
            // The cursor goes after the last character: for text "abc12" of length 5 the selection
            // is set to index 5.
            Selection.setSelection((Spannable) editable_text, editable_text.length());
        }
    }
}
