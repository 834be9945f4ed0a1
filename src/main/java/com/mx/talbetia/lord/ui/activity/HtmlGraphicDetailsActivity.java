/*
 * Shows a product's detail web page in the WebView from R.layout.html_graphic_details. onCreate
 * reads the optional "title" and "strUrl" extras and sets up the header. With a title, the top
 * bar, tinted with HomeActivity.barColor, shows it and the standalone return button is hidden.
 * Without a title, the top bar is hidden and the return button is shown. The page loads in
 * onStart, so it reloads each time the activity becomes visible, and onPause clears the history,
 * form data and cache.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

/**
 * 商品图文详情的网页界面
 */
public class HtmlGraphicDetailsActivity extends BaseActivity implements View.OnClickListener {
    private WebView webView;

    private RelativeLayout detailLayout;
    private View goodsDetailTop;
    private RelativeLayout leftReturnButton;
    private RelativeLayout returnButton;

    private TextView titleText;

    private String title;
    private String url;

    @SuppressLint("SetJavaScriptEnabled")
    private void loadWebPage(String strUrl) {
        webView.getSettings().setJavaScriptEnabled(true);// 设置WebView属性,运行执行js脚本
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(true);
        webView.loadUrl(strUrl);
        webView.setWebViewClient(new HtmlWebViewClient(this));
    }

    @Override
    public void onClick(View v) {
        // Both return buttons behave the same: they scale to 0.75, then step back in the web
        // history if possible, otherwise finish the activity.
        switch (v.getId()) {
            case R.id.left_return_btn:
                PhoneMapUtils.startScaleAnimation(leftReturnButton, 0.75f);
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.return_btn:
                PhoneMapUtils.startScaleAnimation(returnButton, 0.75f);
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.html_graphic_details);

        // 获取商品名字
        if ((getIntent().getStringExtra("title") != null)
                && !getIntent().getStringExtra("title").equals("")) {
            title = getIntent().getStringExtra("title");
        }
        // 获取 url 链接(主要用于图文详情)
        if ((getIntent().getStringExtra("strUrl") != null)
                && !getIntent().getStringExtra("strUrl").equals("")) {
            url = getIntent().getStringExtra("strUrl");
        }
        // The top bar background is always HomeActivity.barColor, whether or not the bar ends up
        // visible.
        goodsDetailTop = (RelativeLayout) this
                .findViewById(R.id.goods_detail_top);
        goodsDetailTop.setBackgroundColor(HomeActivity.barColor);

        detailLayout = (RelativeLayout) this.findViewById(R.id.detail_layout);

        leftReturnButton = (RelativeLayout) this
                .findViewById(R.id.left_return_btn);
        returnButton = (RelativeLayout) this.findViewById(R.id.return_btn);

        titleText = (TextView) this.findViewById(R.id.the_title);

        leftReturnButton.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);

        leftReturnButton.setOnClickListener(this);
        returnButton.setOnClickListener(this);

        if ((title != null) && !title.equals("")) {
            goodsDetailTop.setVisibility(View.VISIBLE);
            returnButton.setVisibility(View.GONE);
            titleText.setText(title);
        } else {
            goodsDetailTop.setVisibility(View.GONE);
            returnButton.setVisibility(View.VISIBLE);
        }

        // Looked up last; onStart uses it, and onStart always runs after onCreate, so it is set
        // before the page is loaded.
        webView = (WebView) findViewById(R.id.webView);
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent layout before destroy is called.
        if (webView != null) {
            detailLayout.removeView(webView);
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back navigates within the page history and consumes the key while history exists;
        // otherwise the activity finishes and the key also reaches the base handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        if (webView != null) {
            // With the history cleared, the back key and both return buttons finish the activity
            // after a pause instead of stepping back through earlier pages.
            webView.clearHistory();
            webView.clearFormData();
            webView.clearCache(true);
        }
        super.onPause();
    }

    @Override
    protected void onStart() {
        // Loads the page before super.onStart; when the "strUrl" extra was missing or empty, url
        // is still null here.
        loadWebPage(url);
        super.onStart();
    }

}
