/*
 * Scroll handler for the home goods list with three jobs: fading in the title bar over the first
 * screen, requesting the next page at the bottom, and showing or hiding the return-to-top button.
 * It shares HomeFragment fields with HomeListCallback, which clears isRefreshing and sets
 * shouldReload.
 */
package com.mx.talbetia.lord.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import common.Constants;
import common.GlobalState;

class HomeScrollListener implements android.widget.AbsListView.OnScrollListener {
    public void onScroll(AbsListView absListview, int i, int j, int k) {
        // While the first row is at the top, the title background's alpha follows how far that row
        // has scrolled up, relative to two fifths of the screen height. For example, with
        // screenHeight 1000 the range is 400 pixels. A row moved up 200 pixels gives f = 0.5 and
        // alpha (int)127.5 = 127.
        if(i == 0) {
            View view = homeFragment.goodsListView.getChildAt(0);
            if(view != null) {
                int l = -view.getTop();
                homeFragment.pageIndex = (2 * homeFragment.screenHeight) / 5;
                if(l <= homeFragment.pageIndex) {
                    // Offsets past the range keep the last alpha applied, and negative offsets are
                    // ignored.
                    if(l >= 0) {
                        float f = (float)l / (float)homeFragment.pageIndex;
                        homeFragment.titleView.setBackgroundColor(Color.argb((int)(255F * f), 255, 255, 255));
                        homeFragment.titleView.invalidate();
                    }
                }
            }
        } else
        if(i >= 1) {
            // Past the first row the header is fully opaque.
            homeFragment.titleView.setBackgroundColor(Color.WHITE);
            homeFragment.homeSearchEdit.getBackground().setAlpha(255);
            homeFragment.homeSearchEdit.setTextColor(0xffa7a9ac);
            homeFragment.qrcodeButtonText.setTextColor(0xff45454d);
            homeFragment.searchEditText.setTextColor(0xff45454d);
            homeFragment.qrcodeButton.setAlpha(255);
            homeFragment.searchEditButton.setAlpha(255);
        } else {
            homeFragment.titleView.setBackgroundColor(0xffffff);
        }
    }

    public void onScrollStateChanged(AbsListView view, int i) {
        // State 0 is idle. Paging fires when the last position is visible, shouldReload is true
        // and no load is running. isRefreshing is set first, so later idle events wait for
        // HomeListCallback.
        if(i == 0) {
            if(view.getLastVisiblePosition() == view.getCount() - 1 && GlobalState.bannerItems != null && homeFragment.shouldReload && !homeFragment.isRefreshing)
            {
                homeFragment.isRefreshing = true;
                homeFragment.loadingLayout.setVisibility(View.VISIBLE);
                // The next page is keyed by the last item's id together with "DOWN".
                if(GlobalState.bannerItems.size() != 0 && GlobalState.bannerItems.get(GlobalState.bannerItems.size() - 1) != null && GlobalState.bannerItems.get(GlobalState.bannerItems.size() - 1).size() != 0 && !GlobalState.bannerItems.get(GlobalState.bannerItems.size() - 1).equals(""))
                    homeFragment.requestIndex(GlobalState.bannerItems.get(GlobalState.bannerItems.size() - 1).get("id"), Constants.userId, "DOWN", null, null, false);
            }
        } else
        if(i == 1 && GlobalState.bannerItems != null && GlobalState.bannerItems.size() > 10)
            if(view.getLastVisiblePosition() <= 5)
            {
                // During touch scrolling (state 1) over more than 10 items, a visible button fades
                // out once the last visible position is 5 or less.
                if(homeFragment.returnToTopButton.getVisibility() == 0)
                    homeFragment.fadeOutReturnToTop();
            } else
            if(homeFragment.returnToTopButton.getVisibility() == 8)
            {
                // The button is shown only from GONE (8), so repeated touch scrolls don't restart
                // the 500 ms fade from alpha 0 to 1. FadeOutAnimatorListener returns it to GONE.
                homeFragment.returnToTopButton.setVisibility(View.VISIBLE);
                AnimatorSet animatorset = new AnimatorSet();
                animatorset.playTogether(new Animator[] {
                    ObjectAnimator.ofFloat(homeFragment.returnToTopButton, "alpha", new float[] {
                        0.0F, 1.0F
                    })
                });
                animatorset.setDuration(500L).start();
            }
    }

    HomeScrollListener(HomeFragment homefragment) {
        homeFragment = homefragment;
    }

    final HomeFragment homeFragment;
}
