/*
 * Callback receiving both success and failure replies, distinguished by querysttaus, with the URL
 * and parameters sent.
 */
package com.melvomex.tpshop.aaahttp;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public interface query_json_dialog {
    public static enum querysttaus {success, fail}

    ;

    void onRespone(String message, JSONObject response, querysttaus status, String finalurl, RequestParams finalparams);
}
