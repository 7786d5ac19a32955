/*
 * Handles a response that could not be parsed as JSON: hides the loading toast, sends the
 * exception with its url and params to the log service, alerts the user, and prints the stack
 * trace.
 */
package com.melvomex.tpshop.aafront.activity;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;

class front_zmember_coupon_doget_parseerrorcallback implements query_json_parseexception {
    final front_zmember_coupon_doget activity;
    final Context ctx;

    front_zmember_coupon_doget_parseerrorcallback(front_zmember_coupon_doget activity, Context ctx)
    {
        this.activity = activity;
        this.ctx=ctx;
    }
    @Override
    public void onParseError(Exception exception, String url, RequestParams params) {
        activity.hideLoadingToast(ctx);
        exceptionlog.sendloagtophp(exception, url, params,"好像不用记录");
        // Passes only the exception's message, whereas the inline callbacks in the activity pass
        // the exception itself.
        myutill.global_alert_json_data_error(ctx,exception.getMessage());
        exception.printStackTrace();
    }
}
