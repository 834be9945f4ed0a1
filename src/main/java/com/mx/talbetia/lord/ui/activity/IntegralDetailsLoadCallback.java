/*
 * Fills IntegralDetailsActivity's details table once an IntegralDetailsListTask succeeds. Each
 * result is a LinkedTreeMap whose addtime, type, num and balance values are read as strings. One
 * integral_details_item row is inflated per result and appended to the have_integral_details
 * layout in result order, after the title and details layouts are made visible.
 */
package com.mx.talbetia.lord.ui.activity;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.store.task.IntegralDetailsListTask;
import callback.TaskCallback;
import com.google.gson.internal.LinkedTreeMap;
import com.mx.store8172.R;

class IntegralDetailsLoadCallback implements TaskCallback {
    final IntegralDetailsActivity activity;
    private final IntegralDetailsListTask response;

    IntegralDetailsLoadCallback(IntegralDetailsActivity activity, IntegralDetailsListTask response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onSuccess() {
        this.activity.noIntegralLayout.setVisibility(View.GONE);
        // The results are stored on the activity and every row below reads them back from there.
        this.activity.integralItems = response.results;

        LayoutInflater inflater = activity.getLayoutInflater();
        LinearLayout titleLayout = (LinearLayout) activity.findViewById(R.id.integral_details_title);
        titleLayout.setVisibility(View.VISIBLE);
        LinearLayout detailsLayout = (LinearLayout) activity.findViewById(R.id.have_integral_details);
        detailsLayout.setVisibility(View.VISIBLE);

        for(int i = 0; i < activity.integralItems.size(); ++i) {
            // Inflated with a null parent and attached by addView below, so layout parameters set
            // on the item's root are not applied.
            View view = inflater.inflate(R.layout.integral_details_item, null);
            TextView tradingTimeView = (TextView)view.findViewById(R.id.trading_time);
            TextView incomeView = (TextView)view.findViewById(R.id.income);
            TextView spendingView = (TextView)view.findViewById(R.id.spending);
            TextView balanceView = (TextView)view.findViewById(R.id.total_balance);
            tradingTimeView.setText((CharSequence)((LinkedTreeMap)activity.integralItems.get(i)).get("addtime"));
            // A type of 1 puts num in the income column and a dash in spending; a type of 2 does
            // the reverse. Any other type leaves both columns as the layout sets them, and a type
            // that is not a numeric string throws NumberFormatException.
            if (Integer.valueOf((String)((LinkedTreeMap)activity.integralItems.get(i)).get("type")).intValue() == 1){

                spendingView.setText("—");
                incomeView.setText((CharSequence)((LinkedTreeMap)activity.integralItems.get(i)).get("num"));
            }

            if (Integer.valueOf((String)((LinkedTreeMap)activity.integralItems.get(i)).get("type")).intValue() == 2){

                incomeView.setText("—");
                spendingView.setText((CharSequence)((LinkedTreeMap)activity.integralItems.get(i)).get("num"));

            }
            balanceView.setText((CharSequence)((LinkedTreeMap)activity.integralItems.get(i)).get("balance"));
            // Only the first row's balance is drawn at 16 with a bold typeface, setting it apart
            // from the later rows.
            if(i == 0) {
                balanceView.setTextSize(16.0F);
                balanceView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            detailsLayout.addView(view);
        }

    }

    @Override
    public void onFailure() {
        // Failure only reveals the no-integral layout; the title and details layouts keep their
        // current visibility.
        this.activity.noIntegralLayout.setVisibility(View.VISIBLE);
    }
}
