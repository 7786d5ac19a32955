// Stand-in for YCAndroidTool's ToolFileUtils: a small working replacement written for this project;
// the members the app calls plus getCrashDir, the folder CrashHandler writes crash files to.
package com.yc.toollib.tool;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ToolFileUtils {
    public static File getCrashDir(Context context) {
        return new File(context.getFilesDir(), "crashLogs");
    }

    public static List<File> getCrashFileList(Context context) {
        File[] files = getCrashDir(context).listFiles();
        return files == null ? new ArrayList<File>() : new ArrayList<>(Arrays.asList(files));
    }

    public static String readFile2String(String path) {
        try (FileInputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
