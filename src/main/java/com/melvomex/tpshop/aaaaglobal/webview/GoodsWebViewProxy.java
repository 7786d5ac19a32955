package com.melvomex.tpshop.aaaaglobal.webview;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.melvomex.tpshop.aaaaglobal.constants;

/**
 * Holds the WebView that shows a product's HTML description (front_product_detail adds mWebView
 * to its container and calls loadHtml with the product's content).
 */
public class GoodsWebViewProxy {
    public WebView mWebView;

    public void initView(Activity activity) {
        mWebView = new WebView(activity);
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mWebView.setVerticalScrollBarEnabled(false);
    }

    public void loadHtml(String html) {
        if (html == null) {
            html = "";
        }
        // Image links in the description name the same hosts as the API.
        if (constants.should_replace_domain) {
            html = html.replaceAll(constants.find_domain, constants.replace_domain);
        }
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}body{margin:0;}</style></head><body>"
                + html + "</body></html>";
        mWebView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }
}
