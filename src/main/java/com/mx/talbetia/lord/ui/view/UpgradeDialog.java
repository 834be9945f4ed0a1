/*
 * Builds a dialog on a view that the caller supplies, filling in its title, up to ten message
 * lines and two optional buttons. Apart from the cancel flag, create() does nothing unless
 * setCustomView was called. The view must contain dialog_title, dialog_message as a LinearLayout,
 * positiveButton and negativeButton, because each is looked up and used without a null check. The
 * message is a single string whose rows are separated by '#', and each row is inflated from
 * upgrade_dialog_message_item into dialog_message. Button clicks go through
 * UpgradePositiveListener and UpgradeNegativeListener.
 */
package com.mx.talbetia.lord.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mx.store8172.R;

public class UpgradeDialog extends Dialog {
    public UpgradeDialog(Context context) {
        super(context);
    }

    public UpgradeDialog(Context context, int theme) {
        super(context, theme);
    }


    public static class UpgradeDialogBuilder {
        private Context context;
        private String title;
        private String message;
        private View customView;
        private String positiveText;
        private String negativeText;
        private TextView titleView;
        DialogInterface.OnClickListener positiveListener;
        DialogInterface.OnClickListener negativeListener;
        private LinearLayout messageLayout;
        /**
         * Defaults to false, so unless setCancelable(true) is called the back key does not cancel
         * the dialog.
         */
        private boolean cancelable;

        public UpgradeDialogBuilder(Context context) {
            this.context = context;
        }

        public UpgradeDialogBuilder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public UpgradeDialogBuilder setPositiveButton(int positiveText, OnClickListener listener) {
            this.positiveText = (String) context.getText(positiveText);
            this.positiveListener = listener;
            return this;
        }

        public UpgradeDialogBuilder setCustomView(View v) {
            this.customView = v;
            return this;
        }

        public UpgradeDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public UpgradeDialogBuilder setPositiveButton(String positiveText, OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        public UpgradeDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Returns the stored message as it was set, including its '#' separators.
         */
        public String getMessage() {
            return message;
        }

        public UpgradeDialogBuilder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public UpgradeDialogBuilder setNegativeButton(int negativeText, OnClickListener listener) {
            this.negativeText = (String) context.getText(negativeText);
            this.negativeListener = listener;
            return this;
        }

        public UpgradeDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public UpgradeDialogBuilder setNegativeButton(String negativeText, OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        public UpgradeDialog create() {
            final UpgradeDialog dialog = new UpgradeDialog(context, R.style.Dialog);
            // Applied before the content check, so even a dialog returned without a custom view
            // carries this flag.
            dialog.setCancelable(cancelable);

            // Without a custom view, the dialog is returned with no content added.
            if (customView != null) {
                // The caller's view is used directly rather than inflated, so it must not already
                // be attached to another parent.
                View layout = customView;
                dialog.addContentView(layout, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                titleView = ((TextView) layout.findViewById(R.id.dialog_title));
                titleView.setText(title);
                messageLayout = (LinearLayout) layout.findViewById(R.id.dialog_message);

                // A null label hides the button with GONE; a label without a callback leaves it
                // visible with no click handler.
                if (positiveText != null) {
                    ((Button) layout.findViewById(R.id.positiveButton)).setText(positiveText);
                    if (positiveListener != null) {
                        Button positiveButton = (Button) layout.findViewById(R.id.positiveButton);
                        ((Button) layout.findViewById(R.id.positiveButton))
                                .setOnClickListener(new UpgradePositiveListener(this, positiveButton, dialog));
                    }
                } else {
                    layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
                }
                // The cancel button follows the same rule as the confirm button.
                if (negativeText != null) {
                    ((Button) layout.findViewById(R.id.negativeButton)).setText(negativeText);
                    if (negativeListener != null) {
                        Button negativeButton = (Button) layout.findViewById(R.id.negativeButton);
                        ((Button) layout.findViewById(R.id.negativeButton))
                                .setOnClickListener(new UpgradeNegativeListener(this, negativeButton,
                                        dialog));
                    }
                } else {
                    layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
                }

                if (message != null && !message.equals("")) {
                    LayoutInflater mInflater = LayoutInflater.from(context);
                    // one row per '#'-separated part, at most 10 rows
                    String[] messages = message.split("#");
                    for (int i = 0; i < messages.length; i++) {
                        // Parts after the tenth are dropped, so a message with 12 parts shows
                        // parts 0 through 9 only.
                        if (i == 10) {
                            break;
                        }
                        // Inflating against messageLayout with attachToRoot false gives the row
                        // layout params from that container; addView below attaches it.
                        View message_item = mInflater
                                .inflate(
                                        R.layout.upgrade_dialog_message_item,
                                        messageLayout, false);
                        TextView message_tx = ((TextView) message_item
                                .findViewById(R.id.message));
                        // An empty part, as in "a##b", still adds a row, and that row's text view
                        // keeps its inflated text.
                        if (messages != null && messages.length != 0
                                && messages[i] != null
                                && !messages[i].equals("")) {
                            message_tx.setText(messages[i]);
                        }
                        messageLayout.addView(message_item);
                    }
                }
                dialog.setContentView(layout);
            }
            return dialog;
        }
    }
}
