/*
 * Shows a web page: it reads the address and an optional title from the launching Bundle and loads
 * the address in the layout's WebView.
 */
package com.garlaza.pension;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页：Bundle 中 "webview" 为地址，"title" 为标题
 */
public class WebViewActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.layout_webview;
    }

    @Override
    public void initViews() {
        // The launching intent must carry a Bundle under BUNDLE; otherwise the next line fails on
        // null.
        Bundle bundle = getIntent().getBundleExtra(BUNDLE);
        String title = bundle.getString("title");
        // An empty or missing title keeps the layout's default title.
        if (!TextUtils.isEmpty(title)) {
            viewTitle(title);
        }
        WebView webView = findView(R.id.webView);
        // Setting a WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(bundle.getString("webview"));
    }
}
