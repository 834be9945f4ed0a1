/*
 * Fills the three goods rows of the home screen from a GetStoreInformationTask: today's list, this
 * week's list and the ulike list. On code 1000 each list is handled on its own. A missing list
 * hides its section; otherwise the section is shown and populateGoodsRow fills its gallery. Any
 * other code, and a failed request, show the failure toast.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.Toast;

import app.store.task.GetStoreInformationTask;
import callback.TaskCallback;
import com.mx.store8172.R;

class HomeBannerCallback implements TaskCallback {
    HomeBannerCallback(HomeFragment homefragment, GetStoreInformationTask getstoreinformationtask) {
        homeFragment = homefragment;
        result = getstoreinformationtask;
    }

    public void onSuccess() {
        if(result.resultCode == 1000)
        {
            // A null list hides only its own section, and the other two rows are still evaluated.
            if(result.todayList == null || result.todayList.equals(""))
            {
                homeFragment.todaysRecommendationLayout.setVisibility(View.GONE);
            } else
            {
                homeFragment.todaysRecommendationLayout.setVisibility(View.VISIBLE);
                homeFragment.populateGoodsRow(homeFragment.context, result.todayList, homeFragment.todaysRecommendationGallery);
            }
            if(result.weekList == null || result.weekList.equals(""))
            {
                homeFragment.hotThisWeekLayout.setVisibility(View.GONE);
            } else
            {
                homeFragment.hotThisWeekLayout.setVisibility(View.VISIBLE);
                homeFragment.populateGoodsRow(homeFragment.context, result.weekList, homeFragment.hotThisWeekGallery);
            }
            if(result.ulikeList == null || result.ulikeList.equals(""))
            {
                homeFragment.guessYouLikeLayout.setVisibility(View.GONE);
            } else
            {
                homeFragment.guessYouLikeLayout.setVisibility(View.VISIBLE);
                homeFragment.populateGoodsRow(homeFragment.context, result.ulikeList, homeFragment.guessYouLikeGallery);
            }
        } else
        {
            Toast.makeText(homeFragment.context, homeFragment.getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
        }
        // isColumnLoaded is the in-flight flag that HomeRefreshListener sets before requesting
        // again. Clearing it on both success and failure lets the next pull refresh request these
        // rows.
        homeFragment.isColumnLoaded = false;
    }

    public void onFailure() {
        homeFragment.isColumnLoaded = false;
        Toast.makeText(homeFragment.context, homeFragment.getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
    }

    final HomeFragment homeFragment;
    private final GetStoreInformationTask result;
}
