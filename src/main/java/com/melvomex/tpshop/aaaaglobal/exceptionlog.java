/*
 * Builds one text from an exception trace, request details or a free message, and posts it to the
 * backend bug log through the single private post method. The public methods only build the text.
 * post logs it locally, applies the debug proxy and domain rule from constants, adds a random
 * extname and sends the request asynchronously with empty handlers, so callers learn nothing about
 * the outcome.
 */
package com.melvomex.tpshop.aaaaglobal;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Sends what it is given to the backend's bug log (androidbug.php), the way
 * myutill.uploadexception sends crash files: same proxy and domain rules, fields data and
 * extname. Never throws into its caller.
 */
public class exceptionlog {

    public static void sendexception(Exception e) {
        post("异常:" + Log.getStackTraceString(e));
    }

    // 接口数据解析异常: the exception, the request's url and parameters and the raw answer.
    public static void sendloagtophp(Exception e, String url, RequestParams params, String raw) {
        // params is joined through string concatenation, so it appears as its toString output, and
        // a null raw or url shows as "null".
        post("接口异常\nurl:" + url + "\nparams:" + params + "\nraw:" + raw + "\n" + Log.getStackTraceString(e));
    }

    public static void sendloagtophpwarning(String url, RequestParams params, String msg) {
        post("接口警告\nurl:" + url + "\nparams:" + params + "\nmsg:" + msg);
    }

    public static void sendmymessagewithcodelog(String log) {
        post("日志:" + log);
    }

    public static void sendmymessagewithexeceptionandmessage(Exception e, String msg) {
        post("异常:" + msg + "\n" + Log.getStackTraceString(e));
    }

    /**
     * The text reaches logcat first, so it can still be seen locally when the upload fails.
     */
    private static void post(String content) {
        try {
            logutill.error("exceptionlog", content);
            AsyncHttpClient client = new AsyncHttpClient();
            // The proxy port is fixed at 8888; only the host comes from constants.
            if (constants.isshoulduseproxy) {
                client.setProxy(constants.proxyhost, 8888);
            }
            RequestParams params = new RequestParams();
            params.put("data", content);
            // extname is whatever myutill.getRandomNumber returns for the bounds 10000 and 99999.
            params.put("extname", myutill.getRandomNumber(10000, 99999));
            String url = "http://mall.example/androidbug.php";
            if (constants.should_replace_domain) {
                url = url.replaceAll(constants.find_domain, constants.replace_domain);
            }
            // Both handlers are empty, so the server's answer or failure is dropped.
            client.post(url, params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                }
            });
        } catch (Throwable t) {
            // Throwable is caught so that reporting an error can never throw into a caller that
            // may already be handling one.
            Log.e("exceptionlog", "send failed", t);
        }
    }
}
