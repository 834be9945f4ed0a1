/*
 * Applies the store information from a StoreInfoTask to the home header. On code 1000 the returned
 * map becomes eventData, and selected keys drive the header. The wechat share keys go to
 * preferences, brand and indexpic load header images, and pic goes to GlobalState.pendingText.
 * video and videopic choose between the video player and the header image. refresh marks a
 * pull-to-refresh, which lets the video start again. Every path clears isCategoryLoaded so
 * HomeRefreshListener can request once more.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.Toast;

import app.store.task.StoreInfoTask;
import callback.TaskCallback;
import com.mx.talbetia.lord.common.util.AppPrefs;
import com.mx.talbetia.lord.common.util.FileUtils;
import com.mx.talbetia.lord.ui.view.videoview.VideoPlayerManager;
import com.mx.store8172.R;
import common.GlobalState;

class HomeDataCallback implements TaskCallback {
    HomeDataCallback(HomeFragment homefragment, StoreInfoTask storeinfotask, boolean flag) {
        homeFragment = homefragment;
        result = storeinfotask;
        refresh = flag;
    }

    public void onSuccess() {
        if(result.resultCode == 1000) {
            homeFragment.eventData = result.storeInfo;
            // A null or empty map leaves the header as it was, and only the flag at the end is
            // cleared.
            if(homeFragment.eventData != null && homeFragment.eventData.size() != 0) {
                // Each key is used only when it is present and non-empty. commit writes the
                // preference synchronously before the next key is checked.
                if(homeFragment.eventData.get("wechatshareid") != null && !((String) homeFragment.eventData.get("wechatshareid")).equals("") && ((String) homeFragment.eventData.get("wechatshareid")).length() != 0)
                    AppPrefs.getInstance().getEditor().putString("wxappid", (String) homeFragment.eventData.get("wechatshareid")).commit();
                if(homeFragment.eventData.get("wechatsharesecret") != null && !((String) homeFragment.eventData.get("wechatsharesecret")).equals("") && ((String) homeFragment.eventData.get("wechatsharesecret")).length() != 0)
                    AppPrefs.getInstance().getEditor().putString("wxappsecret", (String) homeFragment.eventData.get("wechatsharesecret")).commit();
                if(homeFragment.eventData.get("brand") != null && ((String) homeFragment.eventData.get("brand")).length() != 0 && !((String) homeFragment.eventData.get("brand")).equals(""))
                    homeFragment.loadImage((String) homeFragment.eventData.get("brand"), homeFragment.headerImage, android.widget.ImageView.ScaleType.CENTER_CROP);
                if(homeFragment.eventData.get("pic") != null && ((String) homeFragment.eventData.get("pic")).length() != 0 && !((String) homeFragment.eventData.get("pic")).equals(""))
                    GlobalState.pendingText = (String) homeFragment.eventData.get("pic");
                // With indexpic the event title is shown and the picture is loaded with center
                // crop. Without it the title is hidden.
                if(homeFragment.eventData.get("indexpic") != null && ((String) homeFragment.eventData.get("indexpic")).length() != 0 && !((String) homeFragment.eventData.get("indexpic")).equals("")) {
                    homeFragment.eventPicTitle.setVisibility(View.VISIBLE);
                    homeFragment.loadImage(((String) homeFragment.eventData.get("indexpic")).toString(), homeFragment.eventPicImage, android.widget.ImageView.ScaleType.CENTER_CROP);
                } else {
                    homeFragment.eventPicTitle.setVisibility(View.GONE);
                }
                // videoImageUrl keeps its earlier value when this response has no videopic. It is
                // the cover both for autoplay and for the play-button state below.
                if(homeFragment.eventData.get("videopic") != null && ((String) homeFragment.eventData.get("videopic")).length() != 0 && !((String) homeFragment.eventData.get("videopic")).equals(""))
                    homeFragment.videoImageUrl = (String) homeFragment.eventData.get("videopic");
                // On a refresh the playing flag is reset, so the Wi-Fi branch below may call
                // playVideo again.
                if(refresh)
                    homeFragment.isVideoPlaying = false;
                if(homeFragment.eventData.get("video") != null && !((String) homeFragment.eventData.get("video")).equals("") && ((String) homeFragment.eventData.get("video")).length() != 0)
                {
                    homeFragment.videoUrl = (String) homeFragment.eventData.get("video");
                    homeFragment.headerImage.setVisibility(View.GONE);
                    homeFragment.videoPlayer.setVisibility(View.VISIBLE);
                    // Autoplay happens only on Wi-Fi and only when no video is marked as playing.
                    // Otherwise the play button and cover are shown and VideoPlayerManager.release
                    // is called. For example, a refresh on mobile data shows the button even
                    // though a video URL is present.
                    if(FileUtils.isWifiConnected() && !homeFragment.isVideoPlaying)
                    {
                        homeFragment.videoPlayButton.setVisibility(View.GONE);
                        homeFragment.playVideo(homeFragment.videoUrl, homeFragment.videoImageUrl);
                    } else
                    {
                        homeFragment.videoPlayButton.setVisibility(View.VISIBLE);
                        homeFragment.videoPlayer.setCoverImage(homeFragment.videoImageUrl, false);
                        VideoPlayerManager.release();
                    }
                } else
                {
                    // Without a video URL the header image takes the slot, and both player
                    // controls are hidden.
                    homeFragment.videoPlayer.setVisibility(View.GONE);
                    homeFragment.videoPlayButton.setVisibility(View.GONE);
                    homeFragment.headerImage.setVisibility(View.VISIBLE);
                }
            }
        } else
        {
            Toast.makeText(homeFragment.context, homeFragment.getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
        }
        homeFragment.isCategoryLoaded = false;
    }

    public void onFailure() {
        homeFragment.isCategoryLoaded = false;
        Toast.makeText(homeFragment.context, homeFragment.getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
    }

    final HomeFragment homeFragment;
    private final StoreInfoTask result;
    private final boolean refresh;
}
