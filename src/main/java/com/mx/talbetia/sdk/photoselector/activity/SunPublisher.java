/*
 * Runs three steps in order. An OSS request through OssPrivateDataTask fetches a bucket, an
 * endpoint and a key pair. upload() then puts each picture and the video on a new thread,
 * collecting a presigned public URL for each. postShow() sends ADDSUN to Urls.oneSunUrl. A failed
 * step goes to done(false). One instance serves one publish, since pictureUrls only grows.
 */
package com.mx.talbetia.sdk.photoselector.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.store8172.R;

import app.order.task.ApiResponse;
import app.order.task.OssPrivateDataTask;
import callback.TaskCallback;
import common.Constants;
import net.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Posts a buyers' show for a won round, for SelectorActivity (pictures) and VideoNewActivity (a
 * video): asks for the upload settings (OSS), uploads the files on a worker thread, then sends the
 * text with the files' addresses (ADDSUN) for the "cid", "bid" and "token" extras the screen was
 * started with. Toasts the outcome and tells the screen.
 */
public class SunPublisher {

	/** Told on the UI thread whether the show was posted. */
	public interface Listener {
		void onPublished(boolean posted);
	}

	private final Activity activity;
	private final String content;
	/**
	 * These are local file paths, held as given, not copied.
	 */
	private final List<String> pictures;
	private final String video;
	private final Listener listener;
	private OSSClient ossClient;
	private String ossBucket;
	private final ArrayList<String> pictureUrls = new ArrayList<String>();
	/**
	 * This stays empty when no video is sent.
	 */
	private String videoUrl = "";

	public SunPublisher(Activity activity, String content, List<String> pictures, String video, Listener listener) {
		this.activity = activity;
		this.content = content;
		this.pictures = pictures;
		this.video = video;
		this.listener = listener;
	}

	public void publish() {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("uid", Constants.userId);
		HashMap<String, Object> request = new HashMap<String, Object>();
		request.put("request", "OSS");
		request.put("param", param);
		final OssPrivateDataTask task = new OssPrivateDataTask("", activity, RequestEncoder.encode(request));
		task.execute(new TaskCallback() {
			@Override
			public void onSuccess() {
				// The call counts only with result code 1000 and a bucket in its data.
				if (task.resultCode != 1000 || task.privateData == null || task.privateData.get("bucket") == null) {
					done(false);
					return;
				}
				ossBucket = task.privateData.get("bucket");
				ClientConfiguration config = new ClientConfiguration();
				// The client uses 15 s timeouts for connecting and for socket reads.
				config.setConnectionTimeout(15000);
				config.setSocketTimeout(15000);
				ossClient = new OSSClient(activity.getApplicationContext(), task.privateData.get("endpoint"),
						new OSSPlainTextAKSKCredentialProvider(task.privateData.get("accessKeyId"),
								task.privateData.get("accessKeySecret")), config);
				// putObject blocks, so the uploads run off the UI thread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						upload();
					}
				}).start();
			}

			@Override
			public void onFailure() {
				done(false);
			}
		});
	}

	/** On the worker thread: puts each file, then posts the show on the UI thread. */
	void upload() {
		boolean ok = true;
		try {
			// Uploads go one at a time, in the order picked; the first failure stops the rest, and
			// nothing is posted.
			for (int i = 0; i < pictures.size(); i++) {
				// Picture names end in their index and .jpg whatever their own format.
				pictureUrls.add(put(pictures.get(i), i + ".jpg"));
			}
			if (video != null && video.length() != 0) {
				videoUrl = put(video, "video.mp4");
			}
		} catch (Exception e) {
			e.printStackTrace();
			ok = false;
		}
		final boolean uploaded = ok;
		// This returns to the UI thread for the network task and the listener.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (uploaded) {
					postShow();
				} else {
					done(false);
				}
			}
		});
	}

	private String put(String path, String suffix) throws Exception {
		// Keys combine the user, the current time in milliseconds and the suffix, whose index or
		// name keeps one batch apart.
		String key = "sun/" + Constants.userId + "_" + System.currentTimeMillis() + "_" + suffix;
		ossClient.putObject(new PutObjectRequest(ossBucket, key, path));
		// The object's public URL is what the ADDSUN request carries.
		return ossClient.presignPublicObjectURL(ossBucket, key);
	}

	/** ADDSUN: the text, the pictures' and the video's addresses for the won round (cid, bid). */
	void postShow() {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("uid", Constants.userId);
		// The owning screen is expected to carry these extras; a missing one is sent as null.
		param.put("token", activity.getIntent().getStringExtra("token"));
		param.put("cid", activity.getIntent().getStringExtra("cid"));
		param.put("bid", activity.getIntent().getStringExtra("bid"));
		param.put("content", content);
		param.put("picture", pictureUrls);
		param.put("video", videoUrl);
		HashMap<String, Object> request = new HashMap<String, Object>();
		request.put("request", "ADDSUN");
		request.put("param", param);
		final ApiResponse task = new ApiResponse(activity.getResources().getString(R.string.please_later), activity, null,
				RequestEncoder.encode(request), Urls.oneSunUrl);
		task.execute(new TaskCallback() {
			@Override
			public void onSuccess() {
				// Only result code 1000 counts as posted.
				done(task.resultCode == 1000);
			}

			@Override
			public void onFailure() {
				done(false);
			}
		});
	}

	private void done(boolean posted) {
		// Each outcome gives one toast and one listener call.
		Toast.makeText(activity, activity.getResources().getString(posted ? R.string.send_success : R.string.send_fail),
				Toast.LENGTH_SHORT).show();
		listener.onPublished(posted);
	}
}
