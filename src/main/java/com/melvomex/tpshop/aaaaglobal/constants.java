package com.melvomex.tpshop.aaaaglobal;

/**
 * The app's settings, read as static fields. URLs in the code name placeholder hosts ending in
 * ".example"; with should_replace_domain on, every request URL goes through
 * url.replaceAll(find_domain, replace_domain), so scheme and host are swapped for the backend.
 */
public class constants {
    // 后端地址替换: find_domain matches the scheme and any placeholder host (http or https).
    public static boolean should_replace_domain = true;
    public static String find_domain = "https?://[A-Za-z0-9.-]+\\.example";
    // Not final: the login screens' debug taps switch it at run time.
    public static String replace_domain = "http://127.0.0.1:8080";

    // 调试开关, all off for a release build.
    public static boolean isshoulduseproxy = false;
    // The debug proxy (port 8888) and the debug socket, both on this machine.
    public static String proxyhost = "127.0.0.1";
    public static boolean sockerdebug = false;
    public static String sockethost = "127.0.0.1";
    public static boolean isdebuglogtemplate = false;
    public static boolean ismydebugview = false;
    public static boolean isdebugshowloginbtn = false;
    // false clears the default texts of the login and register fields.
    public static boolean keepdefaulttext = false;

    public static boolean showremoteimage = true;
    // Uploads are scaled so the longer side is at most compresswidth pixels.
    public static boolean enablecompressimage = true;
    public static int compresswidth = 800;
    // Uses assets/fonts/test.woff through Calligraphy.
    public static boolean enablemyfonts = true;

    // 微信 app ids of the customer and merchant apps, and the push service key and secret.
    public static String frontappid = "YOUR_WECHAT_APP_ID";
    public static String manageappid = "YOUR_WECHAT_MANAGE_APP_ID";
    public static String front_pushid = "YOUR_PUSH_APP_KEY";
    public static String front_pushsec = "YOUR_PUSH_APP_SECRET";
}
