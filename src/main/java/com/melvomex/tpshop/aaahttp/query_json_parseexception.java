/*
 * Callback receiving the exception for a bad or failed reply, with the URL and parameters sent.
 */
package com.melvomex.tpshop.aaahttp;

import com.loopj.android.http.RequestParams;

public interface query_json_parseexception {
    public static enum querysttaus {success, fail}

    void onParseError(Exception e, String finalurl, RequestParams finalparams);
}
