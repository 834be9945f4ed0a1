/*
 * Dialog button handler that clears the given layout if there is one, dismisses activity.dialog,
 * and then opens IndianaRecordsListActivity.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

class PanicBuyingRecordsClickListener  implements android.view.View.OnClickListener
{
    final PanicBuyingActivity activity;
    private final LinearLayout layout;

    PanicBuyingRecordsClickListener(final PanicBuyingActivity activity, LinearLayout linearLayout)
    {
        this.activity = activity;
        this.layout = linearLayout;
    }

    @Override
    public void onClick(View v)
    {
        if(layout != null)
            layout.removeAllViews();
        // The dialog is dismissed before the new activity starts, so it is not still showing when
        // the user comes back to this activity.
        activity.dialog.dismiss();
        Intent intent = new Intent(activity, IndianaRecordsListActivity.class);
        activity.startActivity(intent);
    }
}
