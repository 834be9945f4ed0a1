/*
 * Builds the banner and indicator views, attaches the banner adapter and page-change listener, and
 * then sets autoScrolling so the polling loop begins moving banners.
 */
package com.mx.talbetia.lord.ui.activity;

class PageSetupRunnable implements Runnable {
	final PageLoaderThread thread;

	PageSetupRunnable(PageLoaderThread pageLoaderThread) {
		thread = pageLoaderThread;
	}

	public void run() {
		thread.activity.initBannerViews();
		thread.activity.initPointViews();
		thread.activity.bannerPager
				.setAdapter(thread.activity.bannerAdapter);
		thread.activity.bannerPager
				.setOnPageChangeListener(thread.activity.new BannerPageChangeListener());
		thread.activity.autoScrolling = true;
	}
}
