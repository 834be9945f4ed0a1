/*
 * Animation listener that sets the home screen's return-to-top button to GONE when the animation
 * it is attached to ends. HomeScrollListener shows the button again only from that GONE state.
 */
package com.mx.talbetia.lord.ui.activity;

import android.animation.Animator;
import android.view.View;

class FadeOutAnimatorListener implements Animator.AnimatorListener {
    FadeOutAnimatorListener(HomeFragment homefragment) {
        homeFragment = homefragment;
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationEnd(Animator animation) {
        homeFragment.returnToTopButton.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animator animation) {
    }

    public void onAnimationStart(Animator animation) {
    }

    final HomeFragment homeFragment;
}
