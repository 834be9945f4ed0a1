/*
 * Handles the result of the collection list request for MyCollectionActivity: code 1000 fills the
 * list with an adapter over the task's addresses, code 1001 shows the empty-state button, and a
 * failed task reports the error and shows a toast.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.Toast;

import app.goods.CollectionAdapter;
import app.tasks.primary.AddressListTask;
import callback.TaskCallback;
import com.mx.talbetia.lord.common.util.ErrorReporter;
import com.mx.store8172.R;

class CollectionRequestCallback implements TaskCallback {

	final MyCollectionActivity		activity;
	private final AddressListTask	result;

	CollectionRequestCallback(MyCollectionActivity activity, AddressListTask result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public void onSuccess() {

		if (result.resultCode == 1000) {// 请求成功
			// Only the first successful result creates and attaches the adapter; when one already
			// exists this branch does nothing.
			if (activity.collectionAdapter == null) {
				activity.collectionAdapter = new CollectionAdapter(activity, result.addresses);
				activity.collectionListView.setAdapter(activity.collectionAdapter);
			}
		} else if (result.resultCode == 1001) {// 没有下一页
			activity.noBookButton.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onFailure() {

		ErrorReporter errorReporter = new ErrorReporter();
		// The report gets the collection layout id, the task's address data and 1 as its last
		// argument.
		errorReporter.report(null, R.id.colleciton_layout, result.addresses, 1);

		Toast.makeText(activity, activity.getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
	}
}
