/*
 * Handles the order submission response. On resultCode 1000 it shows a success toast, opens
 * sharing when all three pending values are present, and finishes the activity; otherwise it shows
 * the failure toast and stays open.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import app.order.task.ApiResponse;
import callback.TaskCallback;
import com.mx.store8172.R;
import share.ShareHelper;

class PBOrderSubmitCallback implements TaskCallback
{
    final MyPBCheckOrderActivity activity;
    private final ApiResponse response;

    PBOrderSubmitCallback(MyPBCheckOrderActivity activity, ApiResponse response)
    {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onSuccess()
    {
        if(response.resultCode == 1000)
        {
            Toast.makeText(activity, activity.getResources().getString(R.string.order_submitted_successfully), Toast.LENGTH_SHORT).show();
            // pendingSid, pendingAid and pendingDesc, set by PBCheckOrderDetailCallback, must all
            // be non-null and non-empty. If any one is missing, sharing is skipped, but finish
            // still runs.
            if(activity.pendingSid != null && !activity.pendingSid.equals("") && activity.pendingAid != null && !activity.pendingAid.equals("") && activity.pendingDesc != null && !activity.pendingDesc.equals(""))
                ShareHelper.share(activity, activity.pendingSid, activity.pendingAid, activity.pendingDesc);
            activity.finish();
        } else
        {
            Toast.makeText(activity, activity.getResources().getString(R.string.orders_submitted_fail), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure()
    {
        Toast.makeText(activity, activity.getResources().getString(R.string.orders_submitted_fail), Toast.LENGTH_SHORT).show();
    }
}
