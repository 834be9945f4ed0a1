/*
 * Builds a dialog with an optional message, an optional remote image and an optional confirm
 * button. The builder only stores values from its chained setters. create() inflates the layout,
 * hides or wires the button, sets the message, starts the image display through loadImage and the
 * application's shared image loader, and stops outside touches from cancelling the dialog.
 * BombImageListener keeps the chosen scale type on the image view during the load.
 */
package com.mx.talbetia.lord.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.store8172.R;

public class BombScreenDialog extends Dialog {
    public BombScreenDialog(Context context) {
        super(context);
    }

    public BombScreenDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class BombScreenDialogBuilder {
        private Context context;
        private String message;
        private String positiveText;
        /**
         * Package-visible so that BombPositiveListener can read it from the builder when the
         * button is clicked.
         */
        DialogInterface.OnClickListener positiveListener;
        private String imageUrl;

        public BombScreenDialogBuilder(Context context) {
            this.context = context;
        }

        public BombScreenDialogBuilder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public BombScreenDialogBuilder setPositiveButton(int positiveText, OnClickListener listener) {
            this.positiveText = (String) context.getText(positiveText);
            this.positiveListener = listener;
            return this;
        }

        public BombScreenDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public BombScreenDialogBuilder setPositiveButton(String positiveText, OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        public BombScreenDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final BombScreenDialog dialog = new BombScreenDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_normal_bombscreen_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // With no label, the button is removed from the layout with GONE. A label with no
            // callback leaves the button visible but without a click handler, and the label text
            // itself is not applied here.
            if (positiveText != null) {
                if (positiveListener != null) {
                    ((Button) layout.findViewById(R.id.positiveButton))
                            .setOnClickListener(new BombPositiveListener(this, dialog));
                }
            } else {
                layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
            }
           if (message != null) {
                ((TextView) layout.findViewById(R.id.message))
                        .setText(message);
            }
            // Without an image URL, the image view keeps whatever it was inflated with.
            if (imageUrl != null) {
                ImageView bombImage = (ImageView) layout.findViewById(R.id.bomb_screen_image);
                loadImage(imageUrl, bombImage, ImageView.ScaleType.CENTER);
            }

                    dialog.setContentView(layout);
            // Taps outside the dialog leave it open; this call does not change what the back key
            // does.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        private void loadImage(String imageUrl, ImageView defaultImage, ImageView.ScaleType scaleType) {
            // Uses the application-wide loader and passes MyApplication's database field as the
            // third argument, together with a BombImageListener that holds the requested scale
            // type.
            MyApplication.getInstance().imageLoader.displayImage(imageUrl, defaultImage,
                    MyApplication.getInstance().
                            database, new BombImageListener(this, scaleType));
        }

        public BombScreenDialogBuilder setImage(int image) {
            // The string resource is used as the image URL itself.
            this.imageUrl = (String) context.getText(image);
            return this;
        }

        public BombScreenDialogBuilder setImage(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }
    }

}
