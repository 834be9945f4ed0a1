/*
 * Builds a full-screen loading dialog through the static show factory, which stores the newest
 * dialog in a static field that setMessage and withTip return.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import com.mx.store8172.R;

public class LoadingDialog extends Dialog {

	private Context context = null;
	private static LoadingDialog instance = null;

	public LoadingDialog(Context context) {
		super(context);
		this.context = context;
	}

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	public static LoadingDialog show(Context context) {
		// Each call makes a new dialog and replaces the static instance. The dialog is returned
		// without being shown, so the caller must call show() on it.
		instance = new LoadingDialog(context, R.style.dialog);
		instance.setContentView(R.layout.customprogressdialog);
		instance.setCanceledOnTouchOutside(false);
		Window dialogWindow = instance.getWindow();

		dialogWindow.setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		return instance;
	}

	public LoadingDialog withTip(String tip) {
		return instance;
	}

	public LoadingDialog setMessage(String msg) {
		// Looks the text view up on the static instance, not on this, and skips setting the text
		// when the layout lacks that view.
		TextView txtview = (TextView) instance
				.findViewById(R.id.id_tv_loadingmsg);
		if (txtview != null)
			txtview.setText(msg);
		return instance;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		if (instance == null) {
			return;
		}

	}
}
