/*
 * Builds a dialog that lists comma-separated numbers in rows of four, shows how many there are and
 * highlights one selected number. The builder's setters only store strings. create() inflates the
 * layout and colors two text views from GlobalState. It then wires the confirm button to a
 * DialogItemClickListener and inflates one row layout per four numbers into the luckynum_lay
 * container. The builder's context must be an Activity, because create() casts it to get the row
 * inflater.
 */
package com.mx.talbetia.lord.ui.view;

import android.app.Activity;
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

import common.GlobalState;

public class LuckyNumberDialog extends Dialog {
    public LuckyNumberDialog(Context context) {
        super(context);
    }

    public LuckyNumberDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class LuckyNumberDialogBuilder {
        private Context context;
        private String message;
        private String numbers;
        private String positiveText;
        /**
         * Package-visible, unlike the other fields; create() passes the whole builder to
         * DialogItemClickListener.
         */
        DialogInterface.OnClickListener positiveListener;
        /**
         * Compared with each entry by exact string equality, so "7" matches "7" but not " 7" or
         * "07".
         */
        private String selected;

        public LuckyNumberDialogBuilder(Context context) {
            this.context = context;
        }

        public LuckyNumberDialogBuilder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public LuckyNumberDialogBuilder setPositiveButton(int positiveText, OnClickListener listener) {
            this.positiveText = (String) context.getText(positiveText);
            this.positiveListener = listener;
            return this;
        }

        public LuckyNumberDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public LuckyNumberDialogBuilder setPositiveButton(String positiveText, OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }


        public LuckyNumberDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final LuckyNumberDialog dialog = new LuckyNumberDialog(context, R.style.Dialog);
            View view = inflater.inflate(R.layout.dialog_pbnum_list_layout, null);
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            Button positiveButton = (Button) view.findViewById(R.id.positiveButton);
            TextView messageTV = (TextView) view.findViewById(R.id.message);
            TextView theParticipateInTV = (TextView) view.findViewById(R.id.the_participate_in);
            LinearLayout parent = (LinearLayout) view.findViewById(R.id.luckynum_lay);

            messageTV.setTextColor(GlobalState.colorDivider);
            theParticipateInTV.setTextColor(GlobalState.colorAccent);

            // The button stays visible in every case; it gets a click handler only when both a
            // label and a callback are set.
            if(positiveText != null) {
                if(positiveListener != null) {
                    positiveButton.setOnClickListener(new DialogItemClickListener(this, dialog));
                }
            }

            if(message != null) {
                messageTV.setText(message);
            }

            // comma-separated numbers, laid out four per row
            int total_row = 0;
            // numberArr stays null when numbers is null or empty. total_row is then 0, so the row
            // loop below never runs and never reads the null array.
            String[] numberArr = null;
            if(numbers != null && !numbers.equals("")) {
                // split drops trailing empty strings and does not trim, so "3,15,22," gives three
                // entries and "3, 15" keeps the space before 15.
                numberArr = numbers.split(",");
                theParticipateInTV.setText(numberArr.length + "");
                // This is ceiling division: 10 numbers give 10/4 = 2 full rows, plus 1 because 10
                // % 4 = 2, so 3 rows; 8 numbers give exactly 2.
                total_row = numberArr.length/4;
                if( numberArr.length %4 != 0) {
                    total_row = total_row + 1;
                }
            }

            // Any Context that is not an Activity makes create() throw ClassCastException here.
            LayoutInflater mInflater = ((Activity)context).getLayoutInflater();
            parent.removeAllViews();
            for(int i = 0; i< total_row; i++) {
                View convertView = mInflater.inflate(R.layout.dialog_pbnum_list_tiem, null);
                TextView numberTV1 = (TextView) convertView.findViewById(R.id.numb);
                TextView numberTV2 = (TextView) convertView.findViewById(R.id.numb2);
                TextView numberTV3 = (TextView) convertView.findViewById(R.id.numb3);
                TextView numberTV4 = (TextView) convertView.findViewById(R.id.numb4);

                for(int j = 0; j<4 ; j++){
                    // range is the index into numberArr for row i and column j; for example, row
                    // 2, column 1 is index 9.
                    int range = i*4 + j;
                    // Stops filling the last, partial row. With 10 numbers, row 2 fills columns 0
                    // and 1 (indexes 8 and 9) and breaks at index 10, leaving numb3 and numb4 as
                    // inflated.
                    if( range > numberArr.length-1){
                        break;
                    }
                    if(j == 0) {
                        numberTV1.setText(numberArr[range]);
                        // A null selected never matches, so every number then gets the fixed color
                        // 0xff777476 instead of GlobalState.colorAccent.
                        if(numberArr[range].equals(selected)) {
                            numberTV1.setTextColor(GlobalState.colorAccent);
                        } else {
                            numberTV1.setTextColor(0xff777476);
                        }
                    }
                    if(j == 1) {
                        numberTV2.setText(numberArr[range]);
                        if(numberArr[range].equals(selected)) {
                            numberTV2.setTextColor(GlobalState.colorAccent);
                        } else {
                            numberTV2.setTextColor(0xff777476);
                        }
                    }
                    if(j == 2) {
                        numberTV3.setText(numberArr[range]);
                        if(numberArr[range].equals(selected)) {
                            numberTV3.setTextColor(GlobalState.colorAccent);
                        } else {
                            numberTV3.setTextColor(0xff777476);
                        }
                    }
                    if(j == 3) {
                        numberTV4.setText(numberArr[range]);
                        if(numberArr[range].equals(selected)) {
                            numberTV4.setTextColor(GlobalState.colorAccent);
                        } else {
                            numberTV4.setTextColor(0xff777476);
                        }
                    }
                }
                // Rows are appended in order, so the numbers read left to right, then top to
                // bottom.
                parent.addView(convertView);
            }


            dialog.setContentView(view);
            return dialog;
        }

        public LuckyNumberDialogBuilder setSelected(int selected) {
            // The resource is read as text and compared with the list entries, just as in the
            // String overload.
            this.selected = (String) context.getText(selected);
            return this;
        }
        public LuckyNumberDialogBuilder setSelected(String selected) {
            this.selected = selected;
            return this;
        }

        public LuckyNumberDialogBuilder setNumbers(int numbers) {
            this.numbers = (String) context.getText(numbers);
            return this;
        }

        public LuckyNumberDialogBuilder setNumbers(String numbers) {
            this.numbers = numbers;
            return this;
        }
    }


}
