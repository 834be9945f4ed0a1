/*
 * Redraws MyCenterFragment's header when it receives a message whose what is 0, repeating the same
 * steps as onStart. Without a token it shows guest defaults. With one it shows the saved phone
 * account, loads the avatar when a logo is set, and sends the two data requests. Messages with any
 * other what value are ignored. bindViews creates it on the thread that builds the views, so the
 * view updates run on that thread.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView.ScaleType;

import com.mx.talbetia.lord.common.util.AppPrefs;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

import common.GlobalState;

class MyCenterHandler extends Handler{
	final MyCenterFragment fragment;

	MyCenterHandler(final MyCenterFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(final Message message) {
			super.handleMessage(message);
			switch (message.what) {
				// The token test matches onStart, so both paths show the same header for the same
				// GlobalState.
				case 0:
					if( GlobalState.selectedItem == null || GlobalState.selectedItem.get("token")==null ||
							GlobalState.selectedItem.get("token").length() == 0){
						fragment.headImage.setImageDrawable(fragment.getResources().getDrawable(R.drawable.grzx_tx));
						fragment.accountText.setText(fragment.getResources().getString(R.string.tourists));
						fragment.integralAllText.setText("0");
						fragment.goldText.setText(fragment.context.getResources()
								.getString(R.string.currency_symbol)+"0");
					}else{				
						final String phone_account = AppPrefs.getInstance().getPreferences().getString("phone_account", "");			
						fragment.accountText.setText(phone_account);
						if (GlobalState.selectedItem.get("logo") != null
								&& !GlobalState.selectedItem.get("logo").equals("")) {				
							PhoneMapUtils.loadImage(GlobalState.selectedItem.get("logo"), 
									fragment.headImage,ScaleType.CENTER_CROP);				
						}
						// Safe to call here because the else branch runs only with a non-null
						// selectedItem, which both request builders read.
						fragment.requestUserData();
						fragment.requestMoneyData();
					}
					break;
				default:
					break;
			}
	}
}
