/*
 * Lets the user get an image from the gallery or the camera, rotate it in 90-degree steps, crop it
 * with ClipZoomImageView and upload the crop. onCreate requests the OSS settings and, from the
 * "type" extra, starts either the gallery picker (request 1) or the camera (request 2);
 * onActivityResult puts the result into the clip view. Save clips the view, then either requests
 * the OSS settings again when any of them is missing or passes the crop to uploadBitmap, which
 * shows a progress dialog and uploads on a new thread. canSave gates the save path, and
 * uploadBitmap resets it to true when it has nothing to send.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mx.talbetia.lord.common.util.AppPrefs;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.common.util.photoViewUtil.ClipZoomImageView;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;
import common.Constants;
import common.DeviceInfo;
import app.store.task.LoginTask;
import app.order.task.OssPrivateDataTask;

import java.util.HashMap;

public class ShearPicturesActivity extends BaseActivity implements View.OnClickListener {
	
	private TextView titleView;
	private ClipZoomImageView clipImageView;
	/**
	 * originalBitmap is the loaded image; rotatedOnce and rotatedTwice take turns holding rotation
	 * results, and displayBitmap is whichever one was last shown.
	 */
	private Bitmap originalBitmap = null,rotatedOnce = null,rotatedTwice = null,displayBitmap = null;
	private RelativeLayout returnButton,saveButton,rotateButton;
	private BitmapDrawable displayDrawable = null;
	/**
	 * Toggles between 0 and 90 and so selects which buffer the next rotation writes. It does not
	 * track the total angle.
	 */
	private int rotation = 0;
	
	//oss
	com.alibaba.sdk.android.oss.OSS ossClient;
	/**
	 * The save button uploads only when all four strings are non-empty and ossClient is set.
	 */
	String ossAccessKey = "",ossSecret = "",ossBucket = "", ossObjectName = "";
	boolean canSave = true;
	ProgressDialog progressDialog = null;
	
	String sourceType = "";
	
	/**
	 * Decodes in two passes: the first reads only the bounds, and the second decodes with a sample
	 * size of outHeight / 320, truncated and at least 1. For example, a height of 1280 gives 4, a
	 * quarter-size decode, and a height of 300 gives 0, raised to 1.
	 */
	public static final Bitmap decodeSampledBitmap(String pathName) {
	    
		BitmapFactory.Options options = new BitmapFactory.Options();  
	    options.inJustDecodeBounds = true;  
	    BitmapFactory.decodeFile(pathName, options);  
	    options.inJustDecodeBounds = false;  
	    float realWidth = options.outHeight;  
	    
	    int inSampleSize = (int)(realWidth/320);  
	    
	    if (inSampleSize <= 0) 
	        inSampleSize = 1;  
	    
	    options.inSampleSize = inSampleSize;  
	    Bitmap newBitmap = BitmapFactory.decodeFile(pathName, options);  
	    
	    // Returns null when the file cannot be decoded.
	    if (newBitmap == null)
	    	return null;
	    
	    int w = newBitmap.getWidth();  
	    int h = newBitmap.getHeight(); 
	    System.out.println(w + " " + h);
	    
	    return newBitmap;
	}
	
	/**
	 * Rotates by angle with filtering. If an OutOfMemoryError is thrown, the input is returned
	 * unchanged. When a new bitmap is made, the input is recycled, so callers must stop using the
	 * bitmap they passed in.
	 */
	public Bitmap rotateBitmap(Bitmap bitmap,int angle){
		
		int w = bitmap.getWidth();  
	    int h = bitmap.getHeight();
	    
	    Matrix matrix = new Matrix();  
	    // A unit scale leaves the size alone, so only the rotation changes the output.
	    matrix.postScale(1, 1);
	    matrix.postRotate(angle);
	    
	    Bitmap newBitmap = null;
	    
	    try{
	    
	    	newBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
	    }
	    catch(OutOfMemoryError error){
	    	
	    }
	    
	    if(newBitmap == null)
	    	newBitmap = bitmap;
	    
	    if(bitmap != newBitmap) 
	    	bitmap.recycle();
	    
	    return newBitmap;
	}
	
	@Override
	protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
		
		String path;
		
		switch (requestCode) {
			
			case 1:
				
				if(data != null && !data.equals("")){
					// The path is decoded twice, so originalBitmap and the displayed drawable are
					// separate bitmap objects.
					path = getPathFromUri(data.getData());
					
					originalBitmap = decodeSampledBitmap(path);
					BitmapDrawable drawable = new BitmapDrawable(getResources(),decodeSampledBitmap(path));
					clipImageView.setImageDrawable(drawable);
				}
				else
					finish();
				
				break;
			case 2:
				
				if(data != null && !data.equals("")){
					// The camera's bitmap arrives in the "data" extra; here one bitmap object
					// serves as both originalBitmap and the displayed image.
					Bitmap bitmap = data.getParcelableExtra("data");
					if(bitmap != null && !bitmap.equals("")){
						originalBitmap = bitmap;
						BitmapDrawable drawable = new BitmapDrawable(getResources(),bitmap);
						clipImageView.setImageDrawable(drawable);
					}
				}
				else
					finish();
				
				break;
			default:
				break;
		}
	
	    super.onActivityResult(requestCode, resultCode, data);
	}
	
	public String getPathFromUri(Uri uri) {
		
	    String [] proj={MediaStore.Images.Media.DATA};
	    @SuppressWarnings("deprecation")
		Cursor cursor = managedQuery(uri, proj, null, null, null);
	    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	    cursor.moveToFirst();
	    return cursor.getString(column_index);
	}
	
	public void autoLogin(){
		
		String phone = AppPrefs.getInstance().getPreferences().getString("phone_account", "");
		String pwd = AppPrefs.getInstance().getPreferences().getString("pwd_account", "");
		
		// Sends nothing unless both a stored phone and a stored password exist.
		if(pwd.length() == 0 || phone.length() == 0)
			return;
		
		HashMap<String, String>  param = new HashMap<String, String>();
		param.put("phone", phone);
		param.put("pwd", pwd);
		param.put("uid", Constants.userId);
		// The login request carries the stored credentials, the user id and the device info as a
		// string, and ShearFinishCallback handles the reply.
		param.put("phoneInfo", DeviceInfo.collectDeviceInfo(this).toString());
		
		HashMap<String, Object> request = new HashMap<String, Object>();
		request.put("request", "ULOGIN");
		request.put("param", param);
		String body = RequestEncoder.encode(request); 
		String loadingString = "";
		LoginTask task =  new LoginTask(loadingString,this,(ViewGroup)findViewById(R.id.welcome_layout),body);
        task.execute(new ShearFinishCallback(this));
	}
	
	public void uploadBitmap(Bitmap bitmap){
		
		if(bitmap == null || bitmap.equals("")){
			
			canSave = true;
			return;
		}
		
		// The indeterminate dialog is shown on the UI thread before the upload starts on a
		// separate thread.
		progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.being_sent),true); 
		new Thread(new UploadBitmapRunnable(this, bitmap)).start();
	}
	
	public void requestOssConfig(){
		HashMap<String, String>  param = new HashMap<String, String>();
		param.put("uid", Constants.userId);
		HashMap<String, Object> request = new HashMap<String, Object>();
		request.put("request", "OSS");
		request.put("param", param);
		String body = RequestEncoder.encode(request); 
		// Runs with no loading text, context or root view, so fetching the settings shows no
		// loading UI; the callback receives the task to read its result.
		OssPrivateDataTask task =  new OssPrivateDataTask("",null,null,body);
        task.execute(new OssConfigCallback(this,task));
	}
	
	@SuppressLint("HandlerLeak")
	Handler handler = new ShearPicturesHandler(this);
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
			case R.id.left_return_btn:
				
				PhoneMapUtils.startScaleAnimation(returnButton, 0.75f);
				finish();
				
				break;
	
			case R.id.save_btn:
				
				PhoneMapUtils.startScaleAnimation(saveButton, 0.75f);
				
				// The view is clipped on every save press, even when canSave is false.
				Bitmap bitmap = clipImageView.clip();
				
				if(canSave){
					
					// When any setting is missing, this press only requests the settings and
					// uploads nothing.
					if(ossAccessKey.equals("") || ossSecret.equals("") || ossBucket.equals("") || ossObjectName.equals("") || ossClient == null)
						requestOssConfig();
					else{
						if(bitmap == null || bitmap.equals("")){
			        		Toast.makeText(this, getResources().getString(R.string.cannot_be_empty2), Toast.LENGTH_SHORT).show();
			        		return;
			            }
						
						uploadBitmap(bitmap);
					}
				}
				
				break;
			
			case R.id.rotating_btn:
				
				PhoneMapUtils.startScaleAnimation(rotateButton, 0.75f);
				
				// Does nothing until an image has been loaded.
				if(originalBitmap == null || originalBitmap.equals(""))
					return;
				
				if(displayDrawable != null)
					displayDrawable = null;
				
				// Each press rotates the last result by 90 degrees into the other buffer. The
				// first press writes original to rotatedOnce (90), the second rotatedOnce to
				// rotatedTwice (180), the third rotatedTwice to rotatedOnce (270), and so on.
				// Because rotateBitmap recycles its input, each old buffer is replaced, not
				// reused.
				if(rotation == 0){
					
					if(rotatedTwice != null)
						rotatedOnce = rotateBitmap(rotatedTwice,90);
					else
						rotatedOnce = rotateBitmap(originalBitmap,90);
					
					displayBitmap = rotatedOnce;	
					rotation = 90;
				}
				else if(rotation == 90){
					
					rotatedTwice = rotateBitmap(rotatedOnce,90);
					displayBitmap = rotatedTwice;
					rotation = 0;
				}
				
				if(displayBitmap != null){
				
					displayDrawable = new BitmapDrawable(getResources(),displayBitmap);
					clipImageView.setImageDrawable(displayDrawable);
				}
				
				break;
				
			default:
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shear_pictures_lay);
		
		requestOssConfig();
        
        Intent intent;
		// Requires a "type" extra; values other than "Photo" and "Camera" start nothing.
		if(super.getIntent().getExtras().get("type").equals("Photo")){
			intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(intent, 1);
		}
		else if(super.getIntent().getExtras().get("type").equals("Camera")){
			
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(intent, 2);
		}
		
		// The views are looked up in the same onCreate call, before the picker or camera result
		// can be delivered.
		returnButton = (RelativeLayout)findViewById(R.id.left_return_btn);
		saveButton = (RelativeLayout)findViewById(R.id.save_btn);
		titleView = (TextView)findViewById(R.id.the_title);
		titleView.setText(getResources().getString(R.string.modify_the_picture));
		rotateButton = (RelativeLayout)findViewById(R.id.rotating_btn);
		returnButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		rotateButton.setOnClickListener(this);
		
		clipImageView = (ClipZoomImageView) findViewById(R.id.id_clipImageLayout);
		clipImageView.setHorizontalPadding(55);
	}
}
