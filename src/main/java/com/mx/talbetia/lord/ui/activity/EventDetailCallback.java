/*
 * Applies an EventDetailTask result to an EventActivity. On result code 1000 it copies the event
 * map into the activity and fills the title, time, image, content and goods list from it. It also
 * prepares the share title, share image URL and share content that the activity keeps for sharing.
 * Other result codes change nothing, and a failed request only shows the failure toast. Everything
 * it writes lives in fields of the owning activity.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.mx.talbetia.lord.common.util.StringUtil;
import com.mx.store8172.R;

import app.goods.GoodsListAdapter;
import app.store.task.EventDetailTask;
import callback.TaskCallback;
import common.Constants;
import common.GlobalState;
import net.Urls;

import java.util.ArrayList;

class EventDetailCallback implements TaskCallback {
    final EventActivity owner;
    private final EventDetailTask response;

    EventDetailCallback(EventActivity eventActivity, EventDetailTask eventDetailTask) {
        this.owner = eventActivity;
        this.response = eventDetailTask;
    }

    @Override
    public void onSuccess() {
        // Only code 1000 updates the screen; any other code leaves every field and view as it was.
        if (this.response.resultCode == 1000) {
            this.owner.eventData = this.response.eventDetail;
            // The "good" entry is read only from a non-empty map; otherwise goodsItems keeps
            // whatever value it already had, and the goods header and divider follow that value.
            if (!(this.owner.eventData == null || this.owner.eventData.size() == 0 || this.owner.eventData.equals(""))) {
                this.owner.goodsItems = (ArrayList) this.owner.eventData.get("good");
            }
            if (this.owner.goodsItems == null || this.owner.goodsItems.size() == 0 || this.owner.goodsItems.equals("")) {
                this.owner.dividerLine.setVisibility(View.GONE);
                this.owner.goodsTitle.setVisibility(View.GONE);
            } else {
                this.owner.dividerLine.setVisibility(View.VISIBLE);
                this.owner.goodsTitle.setVisibility(View.VISIBLE);
            }
            // The adapter is created once over the current goodsItems; later successes only notify
            // it.
            if (this.owner.goodsAdapter == null) {
                this.owner.goodsAdapter = new GoodsListAdapter(this.owner, this.owner.goodsItems);
                this.owner.goodsList.setAdapter(this.owner.goodsAdapter);
            } else {
                this.owner.goodsAdapter.notifyDataSetChanged();
            }
            if (!(this.owner.eventData == null || this.owner.eventData.size() == 0 || this.owner.eventData.get("title") == null || this.owner.eventData.get("title").toString().length() == 0)) {
                this.owner.eventTitle.setText(StringUtil.formatText(this.owner.eventData.get("title").toString()));
            }
            if (!(this.owner.eventData == null || this.owner.eventData.size() == 0 || this.owner.eventData.get("addtime") == null || this.owner.eventData.get("addtime").toString().length() == 0)) {
                this.owner.eventTime.setText(this.owner.eventData.get("addtime").toString());
            }
            // Starts empty, so loadImage is still called when the map has no picture and the
            // share-image fallback below applies.
            String picture_url = "";
            if (!(this.owner.eventData == null || this.owner.eventData.size() == 0 || this.owner.eventData.get("picture") == null || this.owner.eventData.get("picture").toString().length() == 0)) {
                picture_url = this.owner.eventData.get("picture").toString();
                this.owner.shareImageUrl = this.owner.eventData.get("picture").toString();
            }
            this.owner.loadImage(picture_url, this.owner.eventImage, ImageView.ScaleType.FIT_CENTER);
            StringBuilder stringBuilder;
            if (this.owner.eventData == null || this.owner.eventData.size() == 0 || this.owner.eventData.get("info") == null
                    || this.owner.eventData.get("info").toString().length() == 0) {
                this.owner.shareTitle = "";
            } else {
                this.owner.eventContent.setText(StringUtil.formatText(this.owner.eventData.get("info").toString()));
                // The share title is the info text cut to 30 characters plus "...": a 45-character
                // info gives its first 30 characters and "...", 33 in all, while a 30-character
                // info is used whole.
                if (this.owner.eventData.get("info").toString().length() > 30) {
                    stringBuilder = new StringBuilder(String.valueOf(this.owner.eventData.get("info").toString().substring(0, 30)));
                    this.owner.shareTitle = stringBuilder.append("...").toString();
                } else {
                    this.owner.shareTitle = this.owner.eventData.get("info").toString();
                }
            }
            // The share content is Urls.twoCodeUrl with Constants.userId appended.
            stringBuilder = new StringBuilder(String.valueOf(Urls.twoCodeUrl));
            this.owner.shareContent = stringBuilder.append(Constants.userId).toString();
            // With no picture in the map, shareImageUrl falls back to GlobalState.pendingText.
            if (picture_url == null || picture_url.equals("")) {
                this.owner.shareImageUrl = GlobalState.pendingText;
            }
        }
    }

    @Override
    public void onFailure() {
        Toast.makeText(this.owner, this.owner.getResources().getString(R.string.failure),
                Toast.LENGTH_SHORT).show();
    }
}
