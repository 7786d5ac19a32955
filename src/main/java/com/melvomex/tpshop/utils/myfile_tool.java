package com.melvomex.tpshop.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's cached facts (device id, version, hosts, ...) in their own preferences file,
 * "mycache", written the way mysavedata writes "myshop": one commit per value.
 */
public class myfile_tool {
    public static String key1 = "deviceid";
    public static String key2 = "versionname";
    public static String key3 = "host";
    public static String key4 = "imagehost";
    public static String key5 = "cachetime";
    public static String key6 = "appname";
    public static String key8 = "packagename";

    private static SharedPreferences getShared(Context context) {
        return context.getSharedPreferences("mycache", Context.MODE_PRIVATE);
    }

    public static void clearCacheData(Context context) {
        getShared(context).edit().clear().commit();
    }

    public static void cacheValue(Context context, String key, String value) {
        getShared(context).edit().putString(key, value).commit();
    }
}
