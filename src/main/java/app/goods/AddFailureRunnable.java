/*
 * Runs on the UI thread after a failed plus request, turning the plus button back on and showing
 * the add_failure toast in the cart adapter's context.
 */
package app.goods;

import android.view.View;
import android.widget.Toast;

import com.mx.store8172.R;

class AddFailureRunnable implements Runnable {
    final AddCallback parent;
    private final View view;

    AddFailureRunnable(AddCallback parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void run() {
        view.setClickable(true);
        Toast.makeText(parent.parent.adapter.context, parent.parent.adapter.context.getResources().getString(R.string.add_failure), Toast.LENGTH_SHORT).show();
    }
}
