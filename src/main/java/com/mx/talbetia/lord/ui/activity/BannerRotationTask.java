package com.mx.talbetia.lord.ui.activity;

final class BannerRotationTask implements Runnable {
	
	final PanicBuyingFragment owner;

		BannerRotationTask(PanicBuyingFragment panicBuyingFragment) {
			owner=panicBuyingFragment;
		}

		@Override
		public void run() {
			
			// Never exits. Once bannerReady is set, it posts the current index, then advances and
			// sleeps two seconds.
			while(true){
				
				if(owner.bannerReady){
					
					owner.bannerHandler.sendEmptyMessage(owner.bannerIndex.get());
					
					owner.advanceBannerIndex();
				}
			}
		}
}
