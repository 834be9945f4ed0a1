package com.mx.talbetia.lord.ui.activity;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

/**
 * 密码可见性切换监听(确认密码区域)
 */
class RegisterConfirmPasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
	final RegisterActivity activity;
	
	RegisterConfirmPasswordToggleListener(RegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.affirmPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			activity.affirmPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		activity.affirmPasswordEdit.postInvalidate();
		CharSequence text = activity.affirmPasswordEdit.getText();
		// setSelection needs a Spannable; if the field's text is not one, the cursor is left where
		// it is.
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}
}
