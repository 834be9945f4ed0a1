/*
 * Switches the register screen's password field between plain and masked text as the check box
 * changes, then puts the cursor back at the end of the text.
 */
package com.mx.talbetia.lord.ui.activity;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

/**
 * 密码可见性切换监听（密码输入区域）
 */
class RegisterPasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
	final RegisterActivity activity;
	
	RegisterPasswordToggleListener(RegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// Checked shows the characters; unchecked masks them again.
			activity.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			activity.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		activity.passwordEdit.postInvalidate();
		// The caret goes after the last character so typing continues at the end; the Spannable
		// check skips text that cannot hold a selection.
		CharSequence text = activity.passwordEdit.getText();
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}
}
