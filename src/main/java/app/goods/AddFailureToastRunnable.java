/*
 * Shows the add_failure toast on the UI thread when an UpdateCallback reports that a typed
 * quantity change failed; no view needs re-enabling here.
 */
package app.goods;

import android.widget.Toast;

import com.mx.store8172.R;

class AddFailureToastRunnable implements Runnable {
    final UpdateCallback parent;

    AddFailureToastRunnable(UpdateCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Toast.makeText(parent.parent.adapter.context, parent.parent.adapter.context.getResources().getString(R.string.add_failure), Toast.LENGTH_SHORT).show();
    }
}
