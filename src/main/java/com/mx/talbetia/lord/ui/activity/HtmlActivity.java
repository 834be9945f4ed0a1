/*
 * Displays a full-screen WebView with JavaScript enabled, loading the URL from the "addressUrl"
 * intent extra, with HtmlWebViewClient attached.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

/**
 * Html网页界面
 */
public class HtmlActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        String addressUrl = getIntent().getStringExtra("addressUrl");
        webView.loadUrl(addressUrl);
        setContentView(webView);
        webView.setWebViewClient(new HtmlWebViewClient(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the web history and consumes the key while history exists; otherwise
        // the activity finishes, and the key still reaches the base handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
