/*
 * Close-button handler for the activity's dialog: it empties the given layout, if one was passed,
 * and then dismisses activity.dialog.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

class AdCloseClickListener  implements android.view.View.OnClickListener
{
    final PanicBuyingActivtiyOne activity;
    private final LinearLayout layout;

    AdCloseClickListener(PanicBuyingActivtiyOne activity, LinearLayout linearLayout)
    {
        this.activity = activity;
        this.layout = linearLayout;
    }

    @Override
    public void onClick(View v)
    {
        // A null layout is allowed, and then only the dismiss runs.
        if(layout != null)
            layout.removeAllViews();
        activity.dialog.dismiss();
    }
}
