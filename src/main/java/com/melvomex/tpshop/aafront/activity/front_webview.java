/*
 * Web page screen that wires the title bar's back action and a script-enabled WebView, then loads
 * the page named by the intent's string extra. Both view fields are filled by the front_webview_
 * subclass before these hooks use them.
 */
package com.melvomex.tpshop.aafront.activity;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aafront.activity.common.front_spbase;
import com.melvomex.tpshop.aafront.view.front_titlebar;

/**
 * 网页: shows the http/https page of the "myurl" extra; links open inside the page.
 */
public class front_webview extends front_spbase {

    /**
     * Bound by id in front_webview_.onViewChanged and null until that subclass sets the layout.
     */
    front_titlebar titlebarwebview;
    WebView mywebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata", getClass());
        logutill.logtemplate("templatedata", R.layout.front_webview);
        // Must run before any content view exists; front_webview_ sets the layout only after this
        // onCreate returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initSubViews() {
        titlebarwebview.setbackaction(this);
        mywebview.getSettings().setJavaScriptEnabled(true);
        mywebview.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        mywebview.loadUrl(getIntent().getStringExtra("myurl"));
    }
}
