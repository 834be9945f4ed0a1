/*
 * Runnable that shows the temporarily_no_data string as a short Toast, using the context of the
 * NearbyStoreListTask it holds.
 */
package app.store.task;

import android.widget.Toast;

import com.mx.store8172.R;

class AroundStoreNoDataToast implements Runnable {
	final NearbyStoreListTask task;

	AroundStoreNoDataToast(NearbyStoreListTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		Toast.makeText(
				task.context,
				task.context.getResources().getString(
						R.string.temporarily_no_data), Toast.LENGTH_SHORT)
				.show();
	}
}
