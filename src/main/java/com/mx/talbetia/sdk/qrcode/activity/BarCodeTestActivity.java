/*
 * Shows the qr_code layout with an empty preview and wires only the cancel button, so a caller
 * never receives a scan result from this screen.
 */
package com.mx.talbetia.sdk.qrcode.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.mx.store8172.R;

/**
 * Stand-in for the QR / barcode scanner (qr_code layout). The camera is a device that is not here: the
 * preview stays empty and nothing is ever decoded; "Cancel the scan" closes the screen.
 */
public class BarCodeTestActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qr_code);
		findViewById(R.id.btn_cancel_scan).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Same result code a caller sees after the user presses Back.
		setResult(RESULT_CANCELED);
		finish();
	}
}
