// Stand-in for the cretin auto-update library's AppUpdateUtils: a small working replacement written
// for this project; only the members the app calls. checkUpdate offers a version newer than the
// installed one (or the merchant app) in an AlertDialog on the current Activity with its update log;
// on "立即更新" DownloadManager fetches the apk from its URL into the app's Download folder.
package com.cretin.www.cretinautoupdatelibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;

/**
 * Offers the update in a plain AlertDialog and hands the apk to Android's DownloadManager, which
 * leaves it in the Download folder with no installer opened; the library shows its own update
 * screen, downloads the file itself and starts the install when the download ends.
 */
public class AppUpdateUtils {
    private static final AppUpdateUtils instance = new AppUpdateUtils();
    private static Application application;
    private static UpdateConfig config;
    private static Activity current;

    public static void init(Application app, UpdateConfig updateConfig) {
        application = app;
        config = updateConfig;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { current = a; }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { current = a; }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { if (current == a) current = null; }
        });
    }

    public static AppUpdateUtils getInstance() { return instance; }

    public void checkUpdate(final DownloadInfo info) {
        boolean merchant = "yes".equals(info.isdownloadmerchat);
        int installed;
        try {
            installed = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            installed = 0;
        }
        if (config.debug) Log.d("AppUpdateUtils", "installed " + installed + ", offered " + info.prodVersionCode + " " + info.apkUrl);
        if (!merchant && info.prodVersionCode <= installed) return;
        if (config.autoDownloadBackground) {
            download(info);
            return;
        }
        if (current == null) return;
        new AlertDialog.Builder(current)
                .setTitle(merchant ? "下载商户版" : "发现新版本 " + info.prodVersionName)
                .setMessage(info.updateLog)
                .setPositiveButton("立即更新", (d, w) -> download(info))
                .setNegativeButton("以后再说", null)
                .show();
    }

    private void download(DownloadInfo info) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(info.apkUrl));
        request.setTitle(info.prodVersionName);
        request.setDescription(info.updateLog);
        request.setNotificationVisibility(config.showNotification
                ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED : DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setDestinationInExternalFilesDir(application, Environment.DIRECTORY_DOWNLOADS, "update_" + info.prodVersionCode + ".apk");
        ((DownloadManager) application.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        Toast.makeText(application, "开始下载", Toast.LENGTH_SHORT).show();
    }
}
