package com.melvomex.tpshop.aazmerchant.zcustomeview.dialog;

import android.content.Context;

import com.melvomex.tpshop.aafront.view.zfront_commondialog;

/**
 * The merchant side's common dialog: the same dialog as the customer side's.
 */
public class zmerchant_commondialog extends zfront_commondialog {

    public zmerchant_commondialog(Context context, String title, String message) {
        super(context, title, message);
    }
}
