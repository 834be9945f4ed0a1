package com.mx.talbetia.lord.ui.activity;

final class BannerRotationTask implements Runnable {
	
	final PanicBuyingFragment owner;

		BannerRotationTask(PanicBuyingFragment panicBuyingFragment) {
			owner=panicBuyingFragment;
		}

		@Override
		public void run() {
			
			// Never exits. Until bannerReady is set it waits two seconds at a time; then it posts the
			// current index, and advances and sleeps two seconds.
			while(true){
				
				if(owner.bannerReady){
					
					owner.bannerHandler.sendEmptyMessage(owner.bannerIndex.get());
					
					owner.advanceBannerIndex();
				} else {
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
}
