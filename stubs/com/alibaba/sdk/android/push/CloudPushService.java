// Stand-in for the Aliyun push SDK's CloudPushService: a plain stand-in written for this project (the
// push service is a host this machine lacks); only the members the app calls. register makes a device
// id for this installation (kept in shared preferences), answers onSuccess on the main thread and
// receives nothing; getDeviceId returns that id.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class CloudPushService {
    private int logLevel;
    private String deviceId;

    public void setLogLevel(int level) { logLevel = level; }

    public void register(Context context, final CommonCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("push_stand_in", Context.MODE_PRIVATE);
        deviceId = prefs.getString("deviceId", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("deviceId", deviceId).apply();
        }
        if (logLevel > 0) Log.i("CloudPushService", "registered device " + deviceId);
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess("success"));
    }

    public String getDeviceId() { return deviceId; }
}
