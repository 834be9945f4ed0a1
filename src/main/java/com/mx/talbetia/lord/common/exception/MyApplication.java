/*
 * Sets up process-wide services when the app process starts. It records itself in a static field,
 * configures the shared image loader and its display options, starts push messaging and the
 * StartPushService service, and begins listening for the device position. Position fixes from the
 * network and GPS providers flow through positionListener into GlobalState. Other code reaches the
 * shared loader and options through getInstance(), which returns null until onCreate has run.
 */
package com.mx.talbetia.lord.common.exception;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import cn.jpush.android.api.JPushInterface;

import com.mx.talbetia.lord.service.StartPushService;

import common.GlobalState;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class MyApplication extends Application {

	/**
	 * Set in onCreate. The system creates one Application object per process, so this holds the
	 * process-wide instance.
	 */
	private static MyApplication instance;

	/**
	 * 全局的图片加载工具
	 */
	public ImageLoader imageLoader;
	/**
	 * 全局的图片加载工具配置
	 */
	public DisplayImageOptions database;

	/**
	 * Returns null if called before onCreate has assigned instance.
	 */
	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		// Assigned first so that anything reached from the rest of onCreate can already use
		// getInstance().
		instance = this;


		// 初始化ImageLoader
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.threadPriority(3).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs().build();
		// ImageLoader is a singleton and must be given a configuration before any display call.
		// The same instance is then kept in imageLoader below.
		ImageLoader.getInstance().init(
				config);

		// Options that keep every loaded image in both the memory cache and the disk cache.
		database = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
		imageLoader = ImageLoader.getInstance();

		// 打开调试日志,程序发布之前关闭
		JPushInterface.setDebugMode(true);
		// 初始化极光推送
		JPushInterface.init(this);
		// the push timer service runs with the app
		startService(new Intent(this, StartPushService.class));
		// the device's position, which the stores search and the requests send
		LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		// getLastKnownLocation and requestLocationUpdates throw SecurityException without location
		// permission. The catch ends the whole loop, so if the network provider throws, GPS is
		// skipped as well.
		try {
			// Network is tried before GPS, so when both have a cached fix the GPS one is written
			// last and is the one left in GlobalState.
			for (String provider : new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER }) {
				// Providers absent on this device are skipped, since requesting updates from an
				// unknown provider throws.
				if (locationManager.getAllProviders().contains(provider)) {
					Location last = locationManager.getLastKnownLocation(provider);
					if (last != null) {
						// Seeds GlobalState with the cached fix at once instead of waiting for the
						// first update.
						positionListener.onLocationChanged(last);
					}
					// Requested with a 60000 ms minimum interval and a 100 m minimum distance.
					// Nothing here removes the listener, so it stays registered for the life of
					// the process.
					locationManager.requestLocationUpdates(provider, 60000L, 100f, positionListener);
				}
			}
		} catch (SecurityException e) {
			// no location permission: the position stays unknown
		}
	}

	/** Keeps the longitude in GlobalState.token and the latitude in GlobalState.account. */
	private final LocationListener positionListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			// Stored as decimal strings from String.valueOf(double), e.g. 116.4 becomes "116.4".
			GlobalState.token = String.valueOf(location.getLongitude());
			GlobalState.account = String.valueOf(location.getLatitude());
		}
	};



}
