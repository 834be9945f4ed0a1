/*
 * Base class for the app's request tasks, built on AsyncTask. onPreExecute shows a progress layout
 * inside a container, or a LoadingDialog when only a message is given. doInBackground runs the
 * subclass's sendRequest and wraps the outcome in a TaskResult. onPostExecute removes the progress
 * UI and calls onSuccess or onFailure with the first TaskCallback passed to execute. Subclasses
 * supply only the request and these hooks.
 */
package app.store.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mx.store8172.R;

import callback.TaskCallback;
import model.TaskResult;
import app.ui.LoadingDialog;

public abstract class BaseTask extends AsyncTask {

	public final static byte DEFAULT_FLAG = -1;
	protected final static String DEFAULT_TEXT = null;
	protected Context context = null;
	private ViewGroup container = null;
	private View progressView = null;
	private String message = null;
	private static ProgressDialog progressDialog = null;
	LoadingDialog dialog = null;
	/**
	 * The container constructor sets this to false, and handleResult sets it back to true once a
	 * progress view or dialog has been removed.
	 */
	public boolean finished = true;

	public BaseTask(String message, Context context) {
		this.message = message;
		this.context = context;
	}

	public BaseTask(String message, Context context, ViewGroup container) {
		this.message = message;
		this.context = context;
		this.container = container;
		if(!finished){
			cancel(true);
		}
		finished = false;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// AsyncTask passes raw Objects, and copying them into a TaskCallback array throws
		// ArrayStoreException if any argument is not a TaskCallback.
		return doTask(java.util.Arrays.copyOf(params, params.length, TaskCallback[].class));
	}

	/**
	 * Any exception from sendRequest becomes success=false with the exception kept, so a subclass
	 * reports failure simply by throwing. execute must receive at least one callback, because
	 * params[0] is read on both paths.
	 */
	protected TaskResult doTask(TaskCallback... params) {
		TaskResult result = new TaskResult();
		try {
			sendRequest();
			result.success = true;
			result.listener = params[0];
		} catch (Exception e) {
			result.success = false;
			e.printStackTrace();
			result.exception = e;
			result.listener = params[0];
		}
		return result;
	}

	@Override
	protected void onPostExecute(Object target) {
		handleResult((TaskResult) target);
	}


	/**
	 * Runs on the UI thread. Its branch conditions match onPreExecute, so dialog is non-null
	 * exactly when the message branch dismisses it. Exceptions from teardown or from the callbacks
	 * are caught and printed, and if teardown throws, the callback is never called.
	 */
	protected void handleResult(final TaskResult result) {
		try {
			if (result.success) {
				if (null != container) {
					progressView.setVisibility(View.GONE);
					container.removeView(progressView);
					finished = true;
				}else if(null != message && !"".equals(message) && message.length() !=0){
					dialog.dismiss();
					finished = true;
				}
				onSuccess(result.listener);
			} else {
				if (null != container) {
					progressView.setVisibility(View.GONE);
					container.removeView(progressView);
					finished = true;
				}
				else if(null != message && !"".equals(message) && message.length() !=0){
					dialog.dismiss();
					finished = true;
				}
				onFailure(result.listener);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		// The container takes priority over the message. With no container and a null or empty
		// message, no progress UI appears, but onStart still runs.
		if (null != container) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			progressView = inflater.inflate(
					R.layout.customprogressdialog2, null);

			if (null != message) {
				TextView messageText = (TextView) progressView
						.findViewById(R.id.id_tv_loadingmsg);
				messageText.setText(message);
			}
			LinearLayout progressLay = (LinearLayout) progressView
					.findViewById(R.id.progress_lay);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			progressLay.setLayoutParams(params);
			container.addView(progressLay);
		}else if(null != message && !"".equals(message) && message.length() !=0){
			dialog = LoadingDialog.show(context);
			dialog.setMessage(message).show();
		}
		onStart();
	}

	public abstract void onStart();

	public abstract void onSuccess(TaskCallback callback);

	public abstract void onFailure(TaskCallback callback);

	public abstract void sendRequest() throws Exception;


	/**
	 * If the given context returns no ConnectivityManager, the application context's service is
	 * used instead. Returns true as soon as any network reports CONNECTED, and false when there is
	 * no manager or no network info.
	 */
	public boolean isNetworkAvailable(Context context) {
		boolean netWorkAvailable = false;
		ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conManager == null) {
			conManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		}

		if (conManager == null) {
			return false;
		}

		NetworkInfo[] info = conManager.getAllNetworkInfo();

		if (info != null) {
			for (NetworkInfo networkInfo : info) {
				if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
					netWorkAvailable = true;
					break;
				}
			}
		}
		return netWorkAvailable;
	}

}
