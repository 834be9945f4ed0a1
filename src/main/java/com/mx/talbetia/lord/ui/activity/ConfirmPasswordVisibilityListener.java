/*
 * Shows or masks the confirm-password field on the change-password screen as its toggle button
 * changes, then puts the caret back at the end of the text.
 */
package com.mx.talbetia.lord.ui.activity;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class ConfirmPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final ChangePassWordActivity owner;

    ConfirmPasswordVisibilityListener(ChangePassWordActivity changePassWordActivity) {
        this.owner = changePassWordActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked uses HideReturnsTransformationMethod, so characters show as typed; unchecked
        // goes back to PasswordTransformationMethod masking.
        if (isChecked) {
            this.owner.confirmPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            this.owner.confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        this.owner.confirmPasswordInput.postInvalidate();
        // Swapping the transformation method can move the caret, so it is set after the last
        // character; the instanceof check skips text that cannot hold a selection.
        CharSequence editable_text = this.owner.confirmPasswordInput.getText();
        if (editable_text instanceof Spannable) {
            Selection.setSelection((Spannable) editable_text, editable_text.length());
        }
    }
}
