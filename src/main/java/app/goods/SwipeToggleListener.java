/*
 * Opens or closes the delete slide of one collection row when its delete button is tapped. It
 * first plays a scale animation on the button. It then stores that row's delete icon and content
 * area in the adapter, where DeleteSwipeListener also finds them. If the position is not in
 * deletedPositions, it is added and both views slide from 0 to swipeWidth over 300 ms. Otherwise
 * it is removed and they slide back from swipeWidth to 0, so a second tap undoes the first.
 */
package app.goods;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

class SwipeToggleListener implements View.OnClickListener {

    final CollectionAdapter adapter;
    private final Button button;
    private final View itemView;
    private final int position;

    SwipeToggleListener(CollectionAdapter adapter, Button button, View itemView, int position) {
        this.adapter = adapter;
        this.button = button;
        this.itemView = itemView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PhoneMapUtils.startScaleAnimation(button, 0.9f);

        adapter.deletePic = (ImageView) itemView.findViewById(R.id.delete_pic);
        adapter.contentArea = (RelativeLayout) itemView.findViewById(R.id.content_area);

        if (!adapter.deletedPositions.contains(String.valueOf(position))) {
            adapter.deletedPositions.add(String.valueOf(position));
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(adapter.deletePic, "translationX", new float[]{0f, adapter.swipeWidth}),
                    ObjectAnimator.ofFloat(adapter.contentArea, "translationX", new float[]{0f, adapter.swipeWidth}));
            set.setDuration(300).start();
        } else {
            adapter.deletedPositions.remove(String.valueOf(position));
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(adapter.deletePic, "translationX", new float[]{adapter.swipeWidth, 0f}),
                    ObjectAnimator.ofFloat(adapter.contentArea, "translationX", new float[]{adapter.swipeWidth, 0f}));
            set.setDuration(300).start();
        }
    }

}
