// Stand-in for the XXPermissions library: a small working replacement written for this project; only
// the members the app calls. Missing permissions are asked from Android through a headless fragment
// on the caller's Activity (tag "XXPermissions"), and its answer goes to the callback. Without an
// Activity (a plain Context) the callback gets what Android's checks say now.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private String[] permissions = new String[0];

    private XXPermissions(Context context) { this.context = context; }

    public static XXPermissions with(Context context) { return new XXPermissions(context); }

    public static XXPermissions with(androidx.fragment.app.Fragment fragment) { return new XXPermissions(fragment.getActivity()); }

    public XXPermissions permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        Activity activity = findActivity(context);
        if (isGranted(context, permissions) || activity == null || Build.VERSION.SDK_INT < 23) {
            report(context, permissions, null, callback);
            return;
        }
        // The install-packages permission is requested here through requestPermissions like any
        // other, whereas XXPermissions sends the user to the system page that allows installing
        // unknown apps.
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, "XXPermissions").commitAllowingStateLoss();
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String p : permissions) if (!granted(context, p)) return false;
        return true;
    }

    public static void startPermissionActivity(Context context, List<String> permissions) {
        // Always opens the app's details page, whatever the list holds; the library picks a
        // matching settings page for special permissions such as installing unknown apps.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        if (findActivity(context) == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static boolean granted(Context context, String permission) {
        if (Permission.REQUEST_INSTALL_PACKAGES.equals(permission))
            return Build.VERSION.SDK_INT < 26 || context.getPackageManager().canRequestPackageInstalls();
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    // results: Android's answer to the request, or null to ask Android's checks.
    static void report(Context context, String[] permissions, int[] results, OnPermissionCallback callback) {
        List<String> grantedList = new ArrayList<>(), deniedList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            boolean ok = (results != null && i < results.length && results[i] == PackageManager.PERMISSION_GRANTED) || granted(context, permissions[i]);
            (ok ? grantedList : deniedList).add(permissions[i]);
        }
        if (!grantedList.isEmpty()) callback.onGranted(grantedList, deniedList.isEmpty());
        if (deniedList.isEmpty()) return;
        Activity activity = findActivity(context);
        boolean never = false;
        for (String p : deniedList) never |= activity == null || !ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
        callback.onDenied(deniedList, never);
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        OnPermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            else requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            Activity activity = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            report(activity, permissions, results, callback);
        }
    }
}
