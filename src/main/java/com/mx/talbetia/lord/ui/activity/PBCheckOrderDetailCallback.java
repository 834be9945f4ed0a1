/*
 * Fills MyPBCheckOrderActivity from the order detail response. On resultCode 1000 with data, it
 * shows the address block and the goods picture and name. It stores picture, name and shareurl as
 * pendingAid, pendingSid and pendingDesc, which PBOrderSubmitCallback later passes to ShareHelper,
 * and stores bid and id as bizId and orderToken. Other codes and failures show the failure toast.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.order.task.ApiResponse;
import callback.TaskCallback;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;
import com.google.gson.internal.LinkedTreeMap;

class PBCheckOrderDetailCallback implements TaskCallback
{
    final MyPBCheckOrderActivity activity;
    private final ApiResponse response;

    PBCheckOrderDetailCallback(MyPBCheckOrderActivity activity, ApiResponse response)
    {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onSuccess()
    {
        if(response.resultCode == 1000)
        {
            if(response.data == null || response.data.equals(""))
            {
                // With no data, nothing is updated and no toast is shown.
                ;
            } else
            {
                if(response.data != null && response.data.get("address") != null && !response.data.get("address").equals(""))
                    activity.addressInfo = (LinkedTreeMap)response.data.get("address");
                // This tests the activity's addressInfo, not the response, so an address kept from
                // an earlier response is shown again when this response has none.
                if(activity.addressInfo != null && !activity.addressInfo.equals(""))
                {
                    // A tab is put before the receiver and the phone; a missing value appears as
                    // the text null, because StringBuilder appends null that way.
                    activity.receiverName.setText((new StringBuilder("\t")).append((String)activity.addressInfo.get("receiver")).toString());
                    activity.phoneText.setText((new StringBuilder("\t")).append((String)activity.addressInfo.get("phone")).toString());
                    activity.addressText.setText((CharSequence)activity.addressInfo.get("address"));
                    activity.addressId = (String)activity.addressInfo.get("aid");
                }
                // loadImage still runs when there is no picture field, with pic left as set here.
                String pic = "";
                if(response.data.get("picture") != null && !response.data.get("picture").equals(""))
                {
                    pic = response.data.get("picture").toString();
                    activity.pendingAid = pic;
                }
                PhoneMapUtils.loadImage(pic, activity.goodsImage, ImageView.ScaleType.FIT_CENTER);
                if(response.data.get("name") != null && !response.data.get("name").equals(""))
                {
                    activity.pendingSid = response.data.get("name").toString();
                    activity.goodsDescribe.setText(response.data.get("name").toString());
                }
                if(response.data.get("shareurl") != null && !response.data.get("shareurl").equals(""))
                    activity.pendingDesc = response.data.get("shareurl").toString();
                // bizId is what PayConfirmDialogListener later sends through submitOrder.
                if(response.data.get("bid") != null && !response.data.get("bid").equals(""))
                    activity.bizId = response.data.get("bid").toString();
                // orderToken is set only when id is present; otherwise it keeps its previous
                // value.
                if(response.data.get("id") != null && !response.data.get("id").equals(""))
                    activity.orderToken = response.data.get("id").toString();
            }
        } else
        {
            Toast.makeText(activity, activity.getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure()
    {
        Toast.makeText(activity, activity.getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
    }
}
