/*
 * Runnable that shows a short nomore_data toast using the given task's context;
 * TypeGoodsListToastTask posts it to the UI thread.
 */
package app.store.task;

import android.widget.Toast;

import com.mx.store8172.R;

class NoMoreDataToast implements Runnable {
    final TypeGoodsListToastTask task;

    NoMoreDataToast(TypeGoodsListToastTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.context, task.context.getResources().getString(R.string.nomore_data), Toast.LENGTH_SHORT).show();
    }
}
