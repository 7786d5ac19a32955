/*
 * On a failed request, shows the failure message as a toast on the activity; the status code is
 * ignored.
 */
package com.melvomex.tpshop.aafront.activity;

import com.melvomex.tpshop.aaahttp.query_fail;

class front_zmember_coupon_doget_failcallback extends query_fail {
    final front_zmember_coupon_doget activity;

    front_zmember_coupon_doget_failcallback(front_zmember_coupon_doget activity)
    {
        this.activity = activity;
    }
    @Override
    public void onRespone(String queryfailmsg, int querystouts) {
        activity.showToast(queryfailmsg);
    }
}
