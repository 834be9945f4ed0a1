/*
 * Builds a dialog without a title that holds either a text message or a view the caller supplies,
 * plus up to two buttons for confirm and cancel. The setters on CommonDialogBuilder only store
 * values. create() inflates the layout and gives both buttons backgrounds from image files through
 * PhoneMapUtils. It then shows, labels and wires each button or hides it, and fills the content
 * area. Clicks go through CommonPositiveListener and CommonNegativeListener, which read the
 * callbacks from the builder.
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

public class CommonDialog extends Dialog {
    public CommonDialog(Context context) {
        super(context);
    }

    public CommonDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class CommonDialogBuilder {
        private Context context;
        private String message;
        private View customView;
        private String positiveText;
        private String negativeText;
        /**
         * Package-visible so that the two click forwarders can read the callbacks from the builder
         * when a button is pressed.
         */
        DialogInterface.OnClickListener positiveListener;
        DialogInterface.OnClickListener negativeListener;

        public CommonDialogBuilder(Context context) {
            this.context = context;
        }

        public CommonDialogBuilder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public CommonDialogBuilder setPositiveButton(int positiveText, OnClickListener listener) {
            this.positiveText = (String) context.getText(positiveText);
            this.positiveListener = listener;
            return this;
        }

        /**
         * The view is placed only when no message is set. It is added to the content container, so
         * it must not already have a parent, or addView throws IllegalStateException.
         */
        public CommonDialogBuilder setCustomView(View v) {
            this.customView = v;
            return this;
        }

        public CommonDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public CommonDialogBuilder setPositiveButton(String positiveText, OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }


        public CommonDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CommonDialog dialog = new CommonDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_notitle_normal_layout, null);

            Button positiveButton = (Button) layout.findViewById(R.id.positiveButton);
            Button negativeButton = (Button) layout.findViewById(R.id.negativeButton);
            // Both backgrounds are loaded before the visibility checks, so a button that is hidden
            // afterwards still gets its background.
            PhoneMapUtils.loadBackgroundFromFile(negativeButton,"gg_an_1.png",context);
            PhoneMapUtils.loadBackgroundFromFile(positiveButton,"gg_an_2.png",context);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // A null label hides the button with GONE. A label without a callback shows the text
            // but sets no click handler, so setPositiveButton("OK", null) gives a visible button
            // that does nothing when clicked.
            if (positiveText != null) {
                positiveButton.setText(positiveText);

                if (positiveListener != null) {
                    positiveButton.setOnClickListener(new CommonPositiveListener(this, dialog));
                }
            } else {
                positiveButton.setVisibility(View.GONE);
            }

            // The cancel button follows the same rule, so a builder that only had
            // setPositiveButton called shows a single button.
            if (negativeText != null) {
                negativeButton.setText(negativeText);
                if (negativeListener != null) {
                    negativeButton.setOnClickListener(new CommonNegativeListener(this, dialog));
                }
            } else {
                negativeButton.setVisibility(View.GONE);
            }

            // a text message takes precedence over a custom content view
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            } else if (customView != null) {
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(customView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            }
            dialog.setContentView(layout);
            return dialog;
        }


        public CommonDialogBuilder setNegativeButton(int negativeText, OnClickListener listener) {
            this.negativeText = (String) context.getText(negativeText);
            this.negativeListener = listener;
            return this;
        }

        public CommonDialogBuilder setNegativeButton(String negativeText, OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }
    }

}
