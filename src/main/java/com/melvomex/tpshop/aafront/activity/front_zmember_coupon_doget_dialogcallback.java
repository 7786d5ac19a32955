/*
 * Handles the response to a coupon claim request. On success the JSON is parsed into
 * model_coupon_logid and passed to the activity's dogetnext for the second step. On failure the
 * message is shown in a dialog. Any other status does nothing.
 */
package com.melvomex.tpshop.aafront.activity;

import android.content.Context;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query_json_dialog;
import com.melvomex.tpshop.aafront.model.model_coupon_logid;
import com.melvomex.tpshop.aafront.view.zfront_commondialog;

import org.json.JSONObject;

class front_zmember_coupon_doget_dialogcallback implements query_json_dialog {
    final front_zmember_coupon_doget activity;
    final Context ctx;

    front_zmember_coupon_doget_dialogcallback(front_zmember_coupon_doget activity, Context ctx)
    {
        this.activity = activity;
        this.ctx=ctx;
    }
    @Override
    public void onRespone(String queryfailmsg, JSONObject object, querysttaus status, String url, RequestParams params) {
        if(status==querysttaus.success) {
            // Errors from parsing or from dogetnext are caught here, logged with the raw response,
            // and reported through ctx.
            try {
                Gson gson = new Gson();
                model_coupon_logid parsedata = gson.fromJson(object.toString(), model_coupon_logid.class);
                activity.dogetnext(parsedata);
            } catch (Exception e) {
                exceptionlog.sendloagtophp(e, url, params, object.toString());
                myutill.global_alert_json_data_error(ctx, e.getMessage());
                e.printStackTrace();
            }
        }
        if(status==querysttaus.fail) {
            // The dialog is shown only while ctx is still valid.
            if(myutill.isvalidcontext(ctx)) {
                zfront_commondialog dialog = new zfront_commondialog(ctx, "提示", queryfailmsg);
                dialog.addCancelButton("取消");
                dialog.show();
            }
        }
    }
}
