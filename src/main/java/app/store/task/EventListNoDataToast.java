/*
 * Runnable that EventListTask posts on result code 1002; it shows the temporarily_no_data string
 * as a short Toast.
 */
package app.store.task;

import android.widget.Toast;

import com.mx.store8172.R;

class EventListNoDataToast implements Runnable {
	final EventListTask task;

	EventListNoDataToast(EventListTask task) {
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
