package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import app.store.task.GetStoreInformationTask;
import callback.TaskCallback;
import com.mx.store8172.R;

/**
 * Shows or hides the three gallery sections from a GetStoreInformationTask. A null list hides its
 * section, and otherwise the gallery is loaded into it.
 */
class HomeBannerCallback implements TaskCallback {
    HomeBannerCallback(HomeFragment homefragment, GetStoreInformationTask getstoreinformationtask) {
        homeFragment = homefragment;
        result = getstoreinformationtask;
    }

    public void onSuccess() {
        if(result.resultCode == 1000)
        {
            if(result.todayList == null || result.todayList.equals(""))
            {
                homeFragment.todaysRecommendationLayout.setVisibility(8);
            } else
            {
                homeFragment.todaysRecommendationLayout.setVisibility(0);
                homeFragment.populateGoodsRow(homeFragment.context, result.todayList, homeFragment.todaysRecommendationGallery);
            }
            if(result.weekList == null || result.weekList.equals(""))
            {
                homeFragment.hotThisWeekLayout.setVisibility(8);
            } else
            {
                homeFragment.hotThisWeekLayout.setVisibility(0);
                homeFragment.populateGoodsRow(homeFragment.context, result.weekList, homeFragment.hotThisWeekGallery);
            }
            if(result.ulikeList == null || result.ulikeList.equals(""))
            {
                homeFragment.guessYouLikeLayout.setVisibility(8);
            } else
            {
                homeFragment.guessYouLikeLayout.setVisibility(0);
                homeFragment.populateGoodsRow(homeFragment.context, result.ulikeList, homeFragment.guessYouLikeGallery);
            }
        } else
        {
            // Non-1000 codes leave all three sections as they were.
            Toast.makeText(homeFragment.context, homeFragment.getResources().getString(R.string.failure), 0).show();
        }
        // Cleared on both paths so the next pull-to-refresh can reload the galleries.
        homeFragment.isColumnLoaded = false;
    }

    public void onFailure() {
        homeFragment.isColumnLoaded = false;
        Toast.makeText(homeFragment.context, homeFragment.getResources().getString(R.string.failure), 0).show();
    }

    final HomeFragment homeFragment;
    private final GetStoreInformationTask result;
}
