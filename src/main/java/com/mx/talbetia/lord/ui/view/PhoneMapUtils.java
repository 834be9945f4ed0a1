/*
 * Static helpers for the service screens, covering text cleanup, calling, map lookup, a scale
 * animation and image loading. showServiceDialog ties the phone and map parts together: its two
 * buttons use DialPhoneClickListener and MapNavigateClickListener, which call callPhone and
 * openMap and then dismiss DialogUtils.dialog. The two file loaders read a directory from the
 * filePath preference and share one contract: they return true when nothing was set, so the caller
 * can fall back to another source such as loadImage.
 */
package com.mx.talbetia.lord.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.AppPrefs;
import com.mx.talbetia.lord.ui.activity.HtmlActivity;
import com.mx.store8172.R;

import common.GlobalState;
import dialog.DialogUtils;
import net.Urls;

import java.io.File;

/**
 * 手机，地图操作
 */
public class PhoneMapUtils {
	/**
	 * 去除空白及特殊字符，并截取到指定长度
	 */
	public static String cleanText(String fieldStr, int size) {
		// A null fieldStr throws NullPointerException here. Example with size 2: "  a/b c " trims
		// to "a/b c", loses the space and the slash to become "abc", and is cut to "ab".
		fieldStr = fieldStr.trim();
		// 去除\n\t\r空格 以及url中的特殊有限字符串/@&%*^$%!()
		fieldStr = fieldStr.replaceAll("\\s", "");
		fieldStr = fieldStr.replaceAll("\n", "");
		fieldStr = fieldStr.replaceAll("\r", "");
		fieldStr = fieldStr.replaceAll("\t", "");
		fieldStr = fieldStr.replaceAll("\\/", "");
		fieldStr = fieldStr.replaceAll("\\@", "");
		fieldStr = fieldStr.replaceAll("\\&", "");
		fieldStr = fieldStr.replaceAll("\\%", "");
		fieldStr = fieldStr.replaceAll("\\*", "");
		fieldStr = fieldStr.replaceAll("\\^", "");
		fieldStr = fieldStr.replaceAll("\\$", "");
		fieldStr = fieldStr.replaceAll("\\#", "");
		fieldStr = fieldStr.replaceAll("\\!", "");
		fieldStr = fieldStr.replaceAll("\\(", "");
		fieldStr = fieldStr.replaceAll("\\)", "");
		// A size of 0 yields an empty string, and a negative size makes substring throw.
		if (fieldStr.length() >= size) {
			return fieldStr.substring(0, size);
		} else {
			return fieldStr;
		}
	}

	/**
	 * 拨打电话
	 * 
	 * @param phone
	 */
	public static void callPhone(Context context, String phone) {
		// Null or empty numbers are ignored without any feedback.
		if ((phone != null) && !phone.equals("")) {
			try {
				// ACTION_CALL dials directly and needs the CALL_PHONE permission; a missing
				// permission or a missing handler surfaces as an exception from startActivity,
				// which is caught and only printed.
				Intent intent = new Intent(
						Intent.ACTION_CALL,
						Uri.parse("tel:" + phone));
				context.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 显示客服对话框：拨打电话或地图查询
	 */
	public static void showServiceDialog(final Context context,final String phone, final String address) {
		// context must be an Activity because its layout inflater is reached through a cast; any
		// other Context throws ClassCastException.
		View view = ((Activity) context).getLayoutInflater().inflate(
				R.layout.kefu_view, null);
		Button btnone = (Button) view.findViewById(R.id.boda);
		Button btntwo = (Button) view.findViewById(R.id.gotomap);
		TextView tv1 = (TextView) view.findViewById(R.id.kefu_phone);
		TextView tv2 = (TextView) view.findViewById(R.id.kefu_map);
		// The prompt line wraps the number in quotes between two string resources, e.g. prompt +
		// “123” + suffix.
		String waring1 = context.getResources().getString(
				R.string.determine_the_dial ) + "“"
				+ phone + "”" + context.getResources().getString(R.string.service_tele);
		tv1.setText(waring1);
		// Both button listeners dismiss whatever DialogUtils.dialog holds at click time.
		btnone.setOnClickListener(new DialPhoneClickListener(context, phone));
		String waring2 = context.getResources().getString(
				R.string.sure_with_map_query);
		tv2.setText(waring2);
		btntwo.setOnClickListener(new MapNavigateClickListener(context, address));
		String btnNegative = context.getResources().getString(
				R.string.cancel);
		String title = "";
		String msg = context.getResources().getString(R.string.warm_prompt);
		// EmptyDialogCallback adds no behaviour to confirm or cancel; the two content buttons
		// carry the real actions.
		DialogUtils.show(context, title, msg, true, btnNegative,
				view, new EmptyDialogCallback());
	}

	/**
	 * 缩放动画
	 * 
	 * @param view
	 * @param scale
	 */
	public static void startScaleAnimation(View view, float scale) {
		// Both axes animate together from scale back to 1 over 200 ms; a scale of 0.8 makes the
		// view grow to full size, and 1.2 makes it shrink to it.
		android.animation.AnimatorSet startSet = new android.animation.AnimatorSet();
		startSet.playTogether(android.animation.ObjectAnimator.ofFloat(view, "scaleX",
				scale, 1), android.animation.ObjectAnimator.ofFloat(view, "scaleY", scale,
				1));
		startSet.setDuration(200).start();
	}
	
	/**
	 * 加载图片并设置缩放类型
	 * @param imageUrl 图片地址
	 * @param imageView 显示ImageView
	 * */
	public static void loadImage(String imageUrl, final ImageView imageView,final ImageView.ScaleType scaleType) {
		// ScaleTypeImageListener reapplies scaleType at each loading stage, so the view keeps it
		// whether the load starts, fails, completes or is cancelled.
		MyApplication.getInstance().imageLoader.displayImage(imageUrl,
				imageView, MyApplication.getInstance().database,
				new ScaleTypeImageListener(scaleType));
	}
	
	/**
	 * 从本地文件设置背景图片
	 * @param imageUrl 图片文件名
	 * @param contView 显示contView
	 * @return 未能设置时返回true
	 * */
	public static boolean loadBackgroundFromFile(final View contView, final String imageUrl,Context context) {
		// Starts as true and flips only once a bitmap is actually set, so every early exit below
		// reports failure.
		boolean isReload = true;
		// An empty filePath preference means nothing can be loaded.
		String filepath = AppPrefs.getInstance().getPreferences()
				.getString("filePath", "");
		if (imageUrl!=null&&!imageUrl.equals("")) {
			if (filepath!=null&&!filepath.equals("")){
				// imageUrl is a file name relative to that directory, not a URL.
				File myCaptureFile = new File(filepath, imageUrl);
				if (myCaptureFile!=null&&myCaptureFile.exists()) {
					// decodeFile returns null for an unreadable or non-image file, which leaves
					// the result true; a null contView also gives true even when the file decodes.
					Bitmap imagebitmap = BitmapFactory.decodeFile(myCaptureFile.toString());
					if (contView != null) {
						if (imagebitmap != null) {
							isReload = false;
							Drawable drawable = new BitmapDrawable(context.getResources(),
									imagebitmap);
							contView.setBackgroundDrawable(drawable);
						}
					}
				}
			}
		} 
		return isReload;
	}
	
	/**
	 * 从本地文件加载图片并设置缩放类型
	 * @param imageUrl 图片文件名
	 * @param imageView 显示ImageView
	 * @return 未能设置时返回true
	 * */
	public static boolean loadImageFromFile(final ImageView imageView, final String imageUrl,ImageView.ScaleType scaleType,Context context) {
		// Same contract as loadBackgroundFromFile: true means nothing was shown, so the caller can
		// fall back, for example to loadImage.
		boolean isReload = true;
		String filepath = AppPrefs.getInstance().getPreferences()
				.getString("filePath", "");
		if (imageUrl!=null&&!imageUrl.equals("")) {
			if (filepath!=null&&!filepath.equals("")){
				File myCaptureFile = new File(filepath, imageUrl);
				if (myCaptureFile!=null&&myCaptureFile.exists()) {
					Bitmap imagebitmap = BitmapFactory.decodeFile(myCaptureFile.toString());
					if (imageView != null) {
						if (imagebitmap != null) {
							isReload = false;
							imageView.setImageBitmap(imagebitmap);
							// The scale type is applied only on success, so a failed load leaves
							// the view unchanged.
							imageView.setScaleType(scaleType);
						}
					}
				}
			}
		} 
		return isReload;
	}
	
	/**
	 * 检测app是否安装
	 * @param packageName 如：com.baidu.BaiduMap
	 * @return true 已安装，false 未安装
	 */
	@SuppressLint("SdCardPath")
	public static boolean isAppInstalled(String packageName) {
		// Treats an app as installed when its private data directory path exists, checking the
		// file system rather than the package manager.
		return new File("/data/data/"+packageName).exists();
	}
	
	/**
	 * 打开地图
	 * @param address 地址
	 */
	public static void openMap(Context context,String address){
		//地址不为空
		if(address==null||address.equals(""))
			return;
		//安装Google地图
		if(isAppInstalled("com.google.android.apps.maps")){
			// The first installed of three map apps is chosen in this order, each given the
			// address in its own URI format; only when none is present does the code fall back to
			// a web page in HtmlActivity.
			Intent mIntent = new Intent(Intent.ACTION_VIEW,
			Uri.parse("http://ditu.google.cn/maps" + "?hl=zh"
					+ "&mrt=loc"+"&q="+Uri.encode(address)));
			// EXCLUDE_FROM_RECENTS keeps the launched map screen out of the recent-tasks list.
			mIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			// setClassName targets one activity directly; if that activity is absent,
			// startActivity throws, and nothing here catches it.
			mIntent.setClassName("com.google.android.apps.maps",
					"com.google.android.maps.MapsActivity");
			context.startActivity(mIntent);
			}else if(isAppInstalled("com.baidu.BaiduMap")){
			    Intent intent = new Intent("android.intent.action.VIEW");
				intent.setData(Uri.parse("geo:,,"+address));
				intent.setPackage("com.baidu.BaiduMap");
				context.startActivity(intent);
			}else if(isAppInstalled("com.autonavi.minimap")){
				Intent intent = new Intent("android.intent.action.VIEW",
						android.net.Uri.parse("androidamap://viewGeo?sourceApplication=softname&addr="+address));
				intent.setPackage("com.autonavi.minimap");
				context.startActivity(intent);                   
			}else{
				//国家地区
				String country = GlobalState.country;
				if(null!=country&&!country.equals("")&&country.equals("CN")){
				    //中国地区 跳转百度地图
				    StringBuffer addressUrl = new StringBuffer();
					addressUrl.append(Urls.baiduMapUrl + "?address=");
					addressUrl.append(Uri.encode(address));
					addressUrl.append("&output=html");
					// HtmlActivity receives the full URL in the addressUrl extra.
					Intent intent = new Intent();  
					intent.setClass(context, HtmlActivity.class);  
					intent.putExtra("addressUrl", addressUrl.toString());
					context.startActivity(intent); 
				}else{
				    //非中国地区 跳转Google地图
					StringBuffer addressUrl = new StringBuffer();
					addressUrl.append(Urls.googleMapUrl);
					addressUrl.append("?hl=zh");
					addressUrl.append("&mrt=loc");
					addressUrl.append("&q="+Uri.encode(address));
					addressUrl.append("&output=html");
					Intent intent = new Intent();  
					intent.setClass(context, HtmlActivity.class);  
					intent.putExtra("addressUrl", addressUrl.toString());
					context.startActivity(intent); 
				}
			}
	}
}
