/*
 * Builds alert dialogs through one shared builder step, which sets the optional title and message,
 * cancelability and a cancel listener; each method then adds its buttons or custom view. Every
 * dialog shown replaces the static dialog field, so it always refers to the latest one. The
 * callback may be null, and every path checks it before use.
 */
package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import callback.ConfirmCallback;

/**
 * Confirm dialogs. The dialog on screen is kept in {@link #dialog}, so the buttons of a custom view
 * can close it.
 */
public class DialogUtils {
	public static Dialog dialog;

	/**
	 * A dialog with a message, an OK and a Cancel button: OK calls onConfirm, Cancel (or closing it
	 * with Back when cancelable) calls onCancel.
	 */
	public static void showConfirmDialog(Context context, String message, String title, boolean cancelable,
			String okText, String cancelText, final ConfirmCallback callback) {
		AlertDialog.Builder builder = newBuilder(context, message, title, cancelable, callback);
		builder.setPositiveButton(okText, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {
				// Dismissing rather than cancelling keeps the cancel listener from firing, so OK
				// leads to onConfirm alone.
				d.dismiss();
				if (callback != null) {
					callback.onConfirm();
				}
			}
		});
		builder.setNegativeButton(cancelText, new CancelClick(callback));
		// An earlier dialog still on screen loses its reference here.
		dialog = builder.create();
		dialog.show();
	}

	/**
	 * A dialog showing contentView with only a Cancel button, which calls onCancel; the view's own
	 * buttons close it through {@link #dialog}.
	 */
	public static void show(Context context, String message, String title, boolean cancelable,
			String cancelText, View contentView, ConfirmCallback callback) {
		AlertDialog.Builder builder = newBuilder(context, message, title, cancelable, callback);
		builder.setView(contentView);
		builder.setNegativeButton(cancelText, new CancelClick(callback));
		dialog = builder.create();
		dialog.show();
	}

	private static AlertDialog.Builder newBuilder(Context context, String message, String title,
			boolean cancelable, final ConfirmCallback callback) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// A null or empty title or message is left out, so the dialog shows no empty header.
		if (title != null && title.length() > 0) {
			builder.setTitle(title);
		}
		if (message != null && message.length() > 0) {
			builder.setMessage(message);
		}
		builder.setCancelable(cancelable);
		// Fires only on a cancel, such as Back or a touch outside when cancelable. Button taps
		// dismiss instead, so onCancel runs once per close.
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				if (callback != null) {
					callback.onCancel();
				}
			}
		});
		return builder;
	}

	private static class CancelClick implements DialogInterface.OnClickListener {
		private final ConfirmCallback callback;

		CancelClick(ConfirmCallback callback) {
			this.callback = callback;
		}

		@Override
		public void onClick(DialogInterface d, int which) {
			d.dismiss();
			if (callback != null) {
				callback.onCancel();
			}
		}
	}
}
