package com.melvomex.tpshop.utils;

import android.content.Context;
import android.widget.Toast;

import com.melvomex.tpshop.aaaaglobal.logutill;

public class mytoast {
    /**
     * Shows a short toast. A null context (e.g. WxLoginmerchant before initWx) only logs the text.
     */
    public static void showToast(Context context, String msg) {
        if (context == null) {
            logutill.info("mytoast", "" + msg);
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
