package com.melvomex.tpshop.aafront.utils;

import android.content.Context;

import com.melvomex.tpshop.utils.SPConfirmDialog;

/**
 * 自定义确认对话框: the confirm dialog under the name merchantbaseactivity.mydialog uses; its
 * Builder and ConfirmDialogListener are SPConfirmDialog's.
 */
public class mydialog extends SPConfirmDialog {

    public mydialog(Context context) {
        super(context);
    }
}
