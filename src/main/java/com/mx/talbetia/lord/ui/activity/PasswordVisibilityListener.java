/*
 * Shows or hides the old-password field's text as the checkbox toggles. Checked shows the plain
 * text and unchecked masks it. The cursor is then placed after the last character.
 */
package com.mx.talbetia.lord.ui.activity;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	
	final ChangePassWordActivity activity;

	PasswordVisibilityListener(ChangePassWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
            activity.oldPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            activity.oldPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

		// Asks for a redraw so the new masking shows; postInvalidate may be called from any
		// thread.
		activity.oldPasswordInput.postInvalidate();

        // Only a Spannable can hold a selection, so other text types are left as they are.
        CharSequence t = activity.oldPasswordInput.getText();
        if (t instanceof Spannable) {
            Spannable s = (Spannable) t;
            Selection.setSelection(s, t.length());
        }
	}
}
