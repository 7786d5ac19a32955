package com.melvomex.tpshop.aazmerchant;

import android.content.Context;

import com.melvomex.tpshop.aaaaglobal.mysavedata;

/**
 * Start-up bookkeeping of the merchant main screen.
 */
public class setstartactivity {

    /**
     * Records that the app has started, as f_main does on the customer side: isFirstStartup
     * becomes false.
     */
    public static void setstartact(Context context) {
        mysavedata.putValue(context, "isFirstStartup", false);
    }
}
