/*
 * Runs on the UI thread after a failed minus request, turning the minus button back on and showing
 * the reduce_failure toast in the cart adapter's context.
 */
package app.goods;

import android.view.View;
import android.widget.Toast;

import com.mx.store8172.R;

class ReduceFailureRunnable implements Runnable {
    final ReduceCallback parent;
    private final View view;

    ReduceFailureRunnable(ReduceCallback parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void run() {
        view.setClickable(true);
        Toast.makeText(parent.parent.adapter.context, parent.parent.adapter.context.getResources().getString(R.string.reduce_failure), Toast.LENGTH_SHORT).show();
    }
}
