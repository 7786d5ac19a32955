// Stand-in for YCAndroidTool's CrashHandler: a small working replacement written for this project;
// only the members the app calls. An uncaught exception is written (time, device, thread, stack
// trace) to a file in ToolFileUtils' crash folder, the listener is told, and the previous handler
// then ends the process as usual.
package com.yc.toollib.crash;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.yc.toollib.tool.ToolFileUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler instance = new CrashHandler();
    private Context context;
    private CrashListener listener;
    private Thread.UncaughtExceptionHandler previous;

    public static CrashHandler getInstance() { return instance; }

    public void init(Application application, CrashListener listener) {
        this.context = application;
        this.listener = listener;
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter trace = new StringWriter();
        ex.printStackTrace(new PrintWriter(trace));
        String time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS", Locale.US).format(new Date());
        File dir = ToolFileUtils.getCrashDir(context);
        dir.mkdirs();
        try (FileWriter out = new FileWriter(new File(dir, "crash_" + time + ".txt"))) {
            out.write("time: " + time + "\ndevice: " + Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE
                    + "\nthread: " + thread.getName() + "\n\n" + trace);
        } catch (Exception e) {
            Log.e("CrashHandler", "crash file not written", e);
        }
        listener.recordException(ex);
        listener.againStartApp();
        if (previous != null) previous.uncaughtException(thread, ex);
    }
}
