// Stand-in for YCAndroidTool's CrashListener: a small working replacement written for this project;
// CrashHandler calls it after writing a crash file.
package com.yc.toollib.crash;

public interface CrashListener {
    void recordException(Throwable ex);

    void againStartApp();
}
