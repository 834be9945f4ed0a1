/*
 * Implementers handle accepting in onConfirm and declining in onCancel.
 */
package callback;

/**
 * Result of the confirm dialog of dialog.DialogUtils.
 */
public interface ConfirmCallback {
	void onConfirm();

	void onCancel();
}
