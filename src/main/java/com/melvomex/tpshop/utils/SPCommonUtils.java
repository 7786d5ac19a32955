package com.melvomex.tpshop.utils;

import android.content.Context;

public class SPCommonUtils {
    // dp 转 px, rounded to the nearest pixel.
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
