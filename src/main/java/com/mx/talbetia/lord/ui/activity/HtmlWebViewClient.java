/*
 * Handles every link a WebView tries to follow. http and https addresses load in the same view.
 * Anything else goes to the system as a view intent; if no app accepts it, the stack trace is
 * printed and nothing else happens.
 */
package com.mx.talbetia.lord.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps web links inside the screen's WebView. Other schemes (tel:, mailto:, ...) go to the app
 * that handles them, if there is one.
 */
class HtmlWebViewClient extends WebViewClient {
    final Activity activity;

    HtmlWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            view.loadUrl(url);
        } else {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        // True in both branches, so the WebView itself never follows a link; only the explicit
        // loadUrl call loads a page.
        return true;
    }
}
