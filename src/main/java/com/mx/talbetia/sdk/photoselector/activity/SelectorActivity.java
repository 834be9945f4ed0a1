/*
 * On create, walks the DCIM folder recursively for files with picture extensions, sorts them by
 * path and shows them in a grid through PictureAdapter. Taps toggle a path in picked, and the
 * adapter redraws every check box from that list. Send hands the trimmed text and picked to a
 * SunPublisher with this activity as its listener. Send stays disabled until onPublished reports a
 * failure.
 */
package com.mx.talbetia.sdk.photoselector.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;


import com.mx.store8172.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the pictures in the camera folder (DCIM and its sub-folders); a tap picks or drops one.
 * Send posts the picked pictures with the text as a buyers' show (SunPublisher) for the "cid", "bid"
 * and "token" extras it was started with; a posted show closes the screen. Cancel closes it with
 * nothing posted.
 */
public class SelectorActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener,
		SunPublisher.Listener {
	/**
	 * Thumbnails are halved while both sides stay at least this many pixels.
	 */
	private static final int THUMB_SIZE = 160;

	private final List<File> pictures = new ArrayList<File>();
	private final ArrayList<String> picked = new ArrayList<String>();
	private PictureAdapter adapter;
	private EditText contentEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectimg);
		findViewById(R.id.cancel).setOnClickListener(this);
		findViewById(R.id.selectimg_send).setOnClickListener(this);
		contentEdit = (EditText) findViewById(R.id.edittext);
		listPictures(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
		// Files sort by path, so pictures of one sub-folder sit together; grid positions index
		// this list.
		Collections.sort(pictures);
		GridView grid = (GridView) findViewById(R.id.noScrollgridview);
		// The empty view shows when no picture was found or the folder could not be read.
		grid.setEmptyView(findViewById(R.id.selectimg_empty));
		adapter = new PictureAdapter();
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(this);
	}

	private void listPictures(File dir) {
		// listFiles returns null for an unreadable folder, which is skipped.
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				listPictures(file);
			} else if (isPicture(file.getName())) {
				pictures.add(file);
			}
		}
	}

	private static boolean isPicture(String name) {
		// Only the extension decides, in any letter case, so IMG.JPG counts.
		String lower = name.toLowerCase();
		return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
				|| lower.endsWith(".gif") || lower.endsWith(".bmp") || lower.endsWith(".webp");
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.selectimg_send) {
			// Sending needs at least one picture or some non-blank text.
			if (picked.isEmpty() && contentEdit.getText().toString().trim().length() == 0) {
				Toast.makeText(this, getResources().getString(R.string.say_something), Toast.LENGTH_SHORT).show();
				return;
			}
			// Disabling the button keeps a second post from starting while one is running.
			v.setEnabled(false);
			// An empty video path means pictures only.
			new SunPublisher(this, contentEdit.getText().toString().trim(), picked, "", this).publish();
			return;
		}
		// Any other click comes from the cancel button.
		setResult(RESULT_CANCELED);
		finish();
	}

	/** A posted show closes the screen; a failed one lets Send be tried again. */
	@Override
	public void onPublished(boolean posted) {
		if (posted) {
			setResult(RESULT_OK);
			finish();
		} else {
			findViewById(R.id.selectimg_send).setEnabled(true);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String path = pictures.get(position).getPath();
		// remove returns false when the path was not picked, so one tap adds a path and the next
		// removes it; picked keeps tap order.
		if (!picked.remove(path)) {
			picked.add(path);
		}
		adapter.notifyDataSetChanged();
	}

	private static Bitmap thumbnail(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the size, without pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Example: for a 1280x960 photo, sample 2 gives 640x480 and sample 4 gives 320x240. Sample
		// 8 would give 160x120, below 160 on one side, so 4 is used.
		while (options.outWidth / (sample * 2) >= THUMB_SIZE && options.outHeight / (sample * 2) >= THUMB_SIZE) {
			sample *= 2;
		}
		// Fresh options are used for the second pass, which decodes the pixels.
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	private class PictureAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return pictures.size();
		}

		@Override
		public Object getItem(int position) {
			return pictures.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView != null ? convertView
					: getLayoutInflater().inflate(R.layout.item_single_select, parent, false);
			// The thumbnail is decoded again on every bind, and the check box mirrors picked.
			String path = pictures.get(position).getPath();
			((ImageView) view.findViewById(R.id.single_select_img)).setImageBitmap(thumbnail(path));
			((CheckBox) view.findViewById(R.id.single_select_chk)).setChecked(picked.contains(path));
			return view;
		}
	}
}
