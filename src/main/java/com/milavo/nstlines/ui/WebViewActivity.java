/*
 * Opens a URL in a WebView with JavaScript on. Intent extras let the caller choose whether
 * JsBridge is exposed and which title to show. Navigation stays inside the WebView, and both the
 * top bar's left button and the back key step back through its history before the screen closes.
 */
package com.milavo.nstlines.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.milavo.nstlines.R;
import com.milavo.nstlines.base.BaseActivity;
import com.milavo.nstlines.ui.js.JsBridge;
import com.milavo.nstlines.widget.base.TopBar;

/**
 * Web page screen, used for the cashier page. With the bridge on, the page reaches JsBridge as
 * window.nst; an empty title shows the page's own title.
 */
public class WebViewActivity extends BaseActivity {

    public static final String JS_NAME = "nst";
    private static final String EXTRA_KEY_URL = "EXTRA_KEY_URL";
    private static final String EXTRA_KEY_BRIDGE = "EXTRA_KEY_BRIDGE";
    private static final String EXTRA_KEY_TITLE = "EXTRA_KEY_TITLE";

    private WebView wv_web;

    public static void openActivity(Context context, String url, boolean bridge, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_KEY_URL, url);
        intent.putExtra(EXTRA_KEY_BRIDGE, bridge);
        intent.putExtra(EXTRA_KEY_TITLE, title);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        final TopBar top_bar = (TopBar) findViewById(R.id.top_bar);
        top_bar.setTopBarClickListener(new TopBar.DefaultTopBarClickListener(this) {
            @Override
            public void leftOnClick() {
                // Routed through onBackPressed, so the top-bar button walks the page history just
                // as the back key does instead of closing at once.
                onBackPressed();
            }
        });
        // final so the chrome client below can check it; a null or empty value lets page titles
        // fill the bar.
        final String title = getIntent().getStringExtra(EXTRA_KEY_TITLE);
        top_bar.setTitle(title);

        wv_web = $(R.id.wv_web);
        wv_web.getSettings().setJavaScriptEnabled(true);
        // When the extra is absent this reads false, so no bridge is added.
        if (getIntent().getBooleanExtra(EXTRA_KEY_BRIDGE, false)) {
            wv_web.addJavascriptInterface(new JsBridge(this), JS_NAME);
        }
        // Links open in this WebView, so back can walk them.
        wv_web.setWebViewClient(new WebViewClient());
        wv_web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // Example: opened with an empty title, the bar shows each loaded page's title;
                // opened with "Pay", it keeps "Pay".
                if (TextUtils.isEmpty(title)) {
                    top_bar.setTitle(pageTitle);
                }
            }
        });
        wv_web.loadUrl(getIntent().getStringExtra(EXTRA_KEY_URL));
    }

    @Override
    public void onBackPressed() {
        if (wv_web.canGoBack()) {
            wv_web.goBack();
        } else {
            finish();
        }
    }
}
