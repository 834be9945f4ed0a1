/*
 * Slides the delete icon and content area stored in the adapter from +swipeWidth to -swipeWidth
 * over 300 ms and drops the row's position from deletedPositions. It acts on whichever views
 * SwipeToggleListener last stored in the adapter, not on views looked up from the tapped row.
 */
package app.goods;

import android.view.View;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

class DeleteSwipeListener implements View.OnClickListener {

    final CollectionAdapter adapter;
    private final int position;

    DeleteSwipeListener(CollectionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(adapter.deletePic, "translationX", new float[]{adapter.swipeWidth, -adapter.swipeWidth}),
                ObjectAnimator.ofFloat(adapter.contentArea, "translationX", new float[]{adapter.swipeWidth, -adapter.swipeWidth}));
        set.setDuration(300).start();

        adapter.deletedPositions.remove(String.valueOf(position));
    }

}
