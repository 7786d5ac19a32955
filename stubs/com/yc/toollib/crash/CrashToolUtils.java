// Stand-in for YCAndroidTool's CrashToolUtils: a small working replacement written for this project;
// only the member the app calls. Schedules the app's launcher activity after the delay, then ends the
// process.
package com.yc.toollib.crash;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

public final class CrashToolUtils {
    public static void reStartApp1(Context context, long delayMillis) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC, System.currentTimeMillis() + delayMillis, pending);
        Process.killProcess(Process.myPid());
    }
}
