/*
 * Builds a dialog with a title, a text field and up to two buttons, where confirming requires text
 * in the field. create() inflates the layout, sets the title and its style, keeps the EditText in
 * the builder, and then labels and wires each button or hides it. InputPositiveListener copies the
 * typed text into the builder's message before calling the confirm callback. Inside that callback,
 * callers therefore read the entry through getMessage() on the same builder.
 */
package com.mx.talbetia.lord.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mx.store8172.R;

public class InputDialog extends Dialog {
    public InputDialog(Context context) {
        super(context);
    }

    public InputDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class InputDialogBuilder {
        /**
         * The package-visible fields context, message, editText and the two callbacks are read and
         * written by InputPositiveListener and InputNegativeListener when a button is clicked.
         */
        Context context;
        private String title;
        String message;
        private View customView;
        private String positiveText;
        private String negativeText;
        private TextView titleView;
        /**
         * Assigned only by create(), so it is null until create() has run.
         */
        EditText editText;
        DialogInterface.OnClickListener positiveListener;
        DialogInterface.OnClickListener negativeListener;

        public InputDialogBuilder(Context context) {
            this.context = context;
        }

        public InputDialogBuilder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public InputDialogBuilder setPositiveButton(int positiveText, OnClickListener listener) {
            this.positiveText = (String) context.getText(positiveText);
            this.positiveListener = listener;
            return this;
        }

        public InputDialogBuilder setCustomView(View v) {
            this.customView = v;
            return this;
        }

        public InputDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public InputDialogBuilder setPositiveButton(String positiveText, OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Returns the value last given to setMessage. After any confirm click, it returns the text
         * that was in the field instead, even when that text was empty.
         */
        public String getMessage() {
            return message;
        }

        public InputDialogBuilder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public InputDialogBuilder setNegativeButton(int negativeText, OnClickListener listener) {
            this.negativeText = (String) context.getText(negativeText);
            this.negativeListener = listener;
            return this;
        }

        public InputDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public InputDialogBuilder setNegativeButton(String negativeText, OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        public InputDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final InputDialog dialog = new InputDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_normal_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            titleView = ((TextView) layout.findViewById(R.id.dialog_title));
            titleView.setText(title);
            editText = (EditText) layout.findViewById(R.id.dialog_editText);
            // any title other than the default prompt is shown small and left-aligned, with the prompt as hint
            if (!context.getResources().getString(R.string.input_consult_content).equals(title)) {
                // A null title also takes this path, because equals(null) is false;
                // setTextSize(13) uses scaled pixels.
                titleView.setTextSize(13);
                titleView.setGravity(Gravity.LEFT);
                // The default prompt moves into the field as a hint. InputPositiveListener later
                // replaces that hint if the field is submitted empty.
                editText.setHint(context.getResources().getString(R.string.input_consult_content));
            }


            // A null label hides the button with GONE. With a label but no callback, the text is
            // shown and no click handler is set.
            if (positiveText != null) {
                ((Button) layout.findViewById(R.id.positiveButton)).setText(positiveText);
                if (positiveListener != null) {
                    // The Button is passed to the forwarder so that it can hand the button to
                    // PhoneMapUtils.startScaleAnimation on each click.
                    Button positiveButton = (Button) layout.findViewById(R.id.positiveButton);
                    ((Button) layout.findViewById(R.id.positiveButton))
                            .setOnClickListener(new InputPositiveListener(this, positiveButton, dialog));
                }
            } else {
                layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
            }
            // The cancel button follows the same rule, and its forwarder does not check the input.
            if (negativeText != null) {
                ((Button) layout.findViewById(R.id.negativeButton)).setText(negativeText);
                if (negativeListener != null) {
                    Button negativeButton = (Button) layout.findViewById(R.id.negativeButton);
                    ((Button) layout.findViewById(R.id.negativeButton))
                            .setOnClickListener(new InputNegativeListener(this, negativeButton,
                                    dialog));
                }
            } else {
                layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }

}
