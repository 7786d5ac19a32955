/*
 * Success callback receiving the message, the full reply, and the URL and parameters sent.
 */
package com.melvomex.tpshop.aaahttp;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public interface query_json {
    void onRespone(String message, JSONObject response, String finalurl, RequestParams finalparams);
}
