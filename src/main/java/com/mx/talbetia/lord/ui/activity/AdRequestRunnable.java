/*
 * Runs loadAds(false) on the fragment that the enclosing AdRequestThread holds.
 */
package com.mx.talbetia.lord.ui.activity;

final class AdRequestRunnable implements Runnable {
	
	final AdRequestThread owner;
		AdRequestRunnable(AdRequestThread adRequestThread) {
			owner=adRequestThread;
		}

		@Override
		public void run() {
			owner.owner.loadAds(false);
		}	
}
