/*
 * Runs its compress and upload synchronously inside run(). It reaches the UI only through
 * activity.handler and runOnUiThread, so it can run off the main thread. It shares canSave,
 * ossObjectName, ossClient, sourceType and progressDialog with ShearPicturesActivity.
 */
package com.mx.talbetia.lord.ui.activity;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.mx.store8172.R;
import common.Constants;

import java.io.ByteArrayOutputStream;

/**
 * Uploads the clipped picture to OSS (bucket and endpoint from the OSS reply, see
 * OssConfigCallback), then puts the picture's public URL into activity.sourceType and sends
 * message 1, which posts it as the new avatar (UPHEAD). On failure the progress dialog closes
 * and saving may be tried again.
 */
class UploadBitmapRunnable implements Runnable {
	final ShearPicturesActivity activity;
	private final Bitmap bitmap;

	UploadBitmapRunnable(ShearPicturesActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		// No second upload while this one runs.
		activity.canSave = false;
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// JPEG at quality 90, written into memory. The whole file is held as one byte array
			// for the request.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			// The field names are shuffled: ossObjectName holds the bucket.
			String bucket = activity.ossObjectName;
			// The millisecond time gives every upload its own key, so saving twice does not
			// overwrite the earlier object. For example, user 7 at time 123 gives head/7_123.jpg.
			String objectKey = "head/" + Constants.userId + "_" + System.currentTimeMillis() + ".jpg";
			activity.ossClient.putObject(new PutObjectRequest(bucket, objectKey, out.toByteArray()));
			// Public URL of the object, built by the client as it addressed the upload.
			activity.sourceType = activity.ossClient.presignPublicObjectURL(bucket, objectKey);
			activity.handler.sendEmptyMessage(1);
		} catch (Exception e) {
			e.printStackTrace();
			// canSave is set back to true only on failure; after a successful upload this method
			// leaves it false.
			activity.canSave = true;
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (activity.progressDialog != null) {
						activity.progressDialog.dismiss();
						activity.progressDialog = null;
					}
					Toast.makeText(activity, activity.getResources().getString(R.string.send_fail), Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
