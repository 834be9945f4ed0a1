/*
 * Builds a themed dialog that shows a name, a phone number and an address, with one confirm
 * button. Callers store values through the chained setters on AddressDialogBuilder and then call
 * create(). create() inflates the layout, fills the three text views and hooks the button to an
 * AddressPositiveListener, which forwards clicks to the stored callback. Nothing is read from the
 * builder before create(), so every setter call must come first.
 */
package com.mx.talbetia.lord.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mx.store8172.R;

public class AddressDialog extends Dialog {
    public AddressDialog(Context context) {
        super(context);
    }

    public AddressDialog(Context context, int theme) {
        super(context, theme);
    }


    public static class AddressDialogBuilder {
        private Context context;
        private String positiveText;
        /**
         * Package-visible so that AddressPositiveListener can read it from the builder; it is
         * looked up when the button is clicked, not copied by create().
         */
        DialogInterface.OnClickListener positiveListener;
        private String name;
        private String phone;
        private String address;

        public AddressDialogBuilder(Context context) {
            this.context = context;
        }


        public AddressDialogBuilder setPositiveButton(int positiveText, OnClickListener listener) {
            // The resource id is resolved to text right away through the builder's context.
            this.positiveText = (String) context.getText(positiveText);
            this.positiveListener = listener;
            return this;
        }

        public AddressDialogBuilder setPositiveButton(String positiveText, OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }


        public AddressDialogBuilder setInfo(String name, String phone, String address) {
            this.name = name;
            this.phone = phone;
            this.address = address;
            return this;
        }


        public AddressDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final AddressDialog dialog = new AddressDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_address_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            Button positiveButton = (Button) layout.findViewById(R.id.positiveButton);
            TextView nameTV = (TextView) layout.findViewById(R.id.name);
            TextView phoneTV = (TextView) layout.findViewById(R.id.phone);
            TextView addressTV = (TextView) layout.findViewById(R.id.address);

            // The button gets a click handler only when both a label and a callback are set.
            // positiveText is never written onto the button here, and without both values the
            // button stays visible with no handler.
            if (positiveText != null && positiveListener != null) {
                positiveButton.setOnClickListener(new AddressPositiveListener(this, dialog));
            }
            // Null or empty values leave the view as inflated. For example, setInfo(name, "",
            // address) leaves the phone view untouched.
            if(name != null && !name.equals("")) {
                nameTV.setText(name);
            }

            if(phone != null && !phone.equals("")) {
                phoneTV.setText(phone);
            }

            if(address != null && !address.equals("")) {
                addressTV.setText(address);
            }

            dialog.setContentView(layout);
            return dialog;
        }
    }

}
