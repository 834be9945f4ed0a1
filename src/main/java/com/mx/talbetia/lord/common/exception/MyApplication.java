package com.mx.talbetia.lord.common.exception;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import imageloader.b_2;

import ed.c_2;
import ed.d_2;
import ed.e_2;

import ee.k_2;

public class MyApplication extends Application {

	private static MyApplication instance;

	/**
	 * 全局的图片加载工具
	 */
	public d_2 imageLoader;
	/**
	 * 全局的图片加载工具配置
	 */
	public c_2 database;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		instance = this;


		// 初始化ImageLoader
		e_2 config = new e_2.a_2(this)
				.b(3).a().a(new ea.c_2())
				.a(k_2.LIFO).b().c();
		d_2.a().a(
				config);

		database = b_2.a();
		imageLoader = d_2.a();

		// 打开调试日志,程序发布之前关闭
		JPushInterface.setDebugMode(true);
		// 初始化极光推送
		JPushInterface.init(this);

	}



}
