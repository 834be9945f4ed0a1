/*
 * Dialog button handler that starts the home header video. It hides the play button, calls
 * playVideo with the fragment's current video URL and cover image, then dismisses the dialog.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;
import android.view.View;

class RetryVideoDialogListener implements android.content.DialogInterface.OnClickListener {
    RetryVideoDialogListener(HomeFragment.HomeClickListener homeclicklistener) {
        owner = homeclicklistener;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        owner.homeFragment.videoPlayButton.setVisibility(View.GONE);
        owner.homeFragment.playVideo(owner.homeFragment.videoUrl, owner.homeFragment.videoImageUrl);
        dialoginterface.dismiss();
    }

    final HomeFragment.HomeClickListener owner;
}
