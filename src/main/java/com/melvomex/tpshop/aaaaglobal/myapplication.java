/*
 * Application subclass that sets up process-wide services at startup and holds state shared across
 * screens. onCreate creates the notification channel and push registration, then initialises
 * WeChat login, the update checker, the crash handler, optional fonts and networking. After that
 * it restores the saved front-end and merchant users from storage and derives a login flag for
 * each. The static instance is assigned partway through onCreate, so getInstance() returns null to
 * anything that runs earlier. Setters and exit methods keep the in-memory user, its login flag and
 * stored copy in step. Banner and license flags are kept in SharedPreferences. A list of
 * activities supports closing all screens and ending the process.
 */
package com.melvomex.tpshop.aaaaglobal;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushInitConfig;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.model.systemdata;
import com.melvomex.tpshop.aaahttp.base;
import com.melvomex.tpshop.aafront.activity.front_fragement_home_fragement;
import com.melvomex.tpshop.aafront.f_main;
import com.melvomex.tpshop.aafront.model.model_member_data;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_user;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_userset;
import com.melvomex.tpshop.utils.myfile_tool;
import com.melvomex.tpshopfront.wxapi.WxLoginfront;
import com.yc.toollib.crash.CrashHandler;
import com.yc.toollib.crash.CrashListener;
import com.yc.toollib.crash.CrashToolUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class myapplication extends Application {

    /**
     * Filled by logutill with class and layout names as both key and value, so it works as a set
     * of names seen while debugging templates.
     */
    public static Map<String,String> templateactionview =  new HashMap<String,String>();

    /**
     * When non-null, setConsoleText forwards messages to this fragment. While it is null, messages
     * are dropped.
     */
    public static front_fragement_home_fragement mHomeFragment = null;
    DisplayMetrics mDisplayMetrics;
    public static Typeface typeFace = null;
    private TelephonyManager telephonyManager;
    /**
     * Assigned in onCreate only after the push, update and crash setup has run. Code that calls
     * getInstance() from those earlier steps would receive null.
     */
    private static  myapplication instance;

    private user_session front_user;
    private model_zmerch_user merch_user;
    public String getgeoaddress = "";
    public String getgeocity;
    public model_member_data mymemberdata = null;
    public boolean is_logined_front;
    public boolean is_logined_merch;
    public boolean pro_reload_sell = false;
    public  boolean pro_reload_alreadysellout = false;
    public  boolean pro_reload_instock = false;
    public  boolean pro_reload_reclcle = false;

    public static void setConsoleText(String con) {
        if(mHomeFragment==null)return;
        if (con != null) {
            mHomeFragment.appendConsoleText(con);
        }
    }

    public model_zmerch_userset profiledata;
    public String wechatlogincode ="";
    public  boolean isexceptionupload = false;
    public  systemdata sysdata = null;
    private String deviceId;
    private int starttimeuser = 0;
    private int bannertime = 0;
    public  String deviceid = "";
    /**
     * Activities registered through addActivity. exitall uses this list to finish each one.
     */
    private List<Activity> mList = new LinkedList<Activity>();

    public  List list;
    public Map<String,String> map;
    public  JSONArray jsonArray;
    public JSONObject json;
    public  String cardcount = "0";
    public  String cardmycount = "0";

    public void dofinish(){
        CrashToolUtils.reStartApp1(this,100L);
    }

    /**
     * Creates the notification channel before the push service is initialised, so pushes can be
     * shown on API 26 and above. Registration is asynchronous: deviceid stays empty until
     * onSuccess runs, and a failure only logs the error code and message.
     */
    private void initCloudChannel(myapplication applicationContext) {
        createNotificationChannel();
        PushServiceFactory.init(new PushInitConfig.Builder()
                .application(this)
                .appKey(constants.front_pushid)
                .appSecret(constants.front_pushsec)
                .build());
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.setLogLevel(2);
        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                deviceid =  pushService.getDeviceId();
                Log.i("xuxingpushinfo","init cloudchannel success");
                myapplication.setConsoleText("init cloudchannel success");
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.i("xuxingpushinfo","init cloudchannel failed -- errorcode:" + s + " -- errorMessage:" + s1);
                myapplication.setConsoleText("init cloudchannel failed -- errorcode:" + s + " -- errorMessage:" + s1);
            }
        });
    }

    private void createNotificationChannel() {
        // Notification channels exist only from Android O. Older versions skip this step and post
        // notifications without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("1", "notification channel", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("notification description");
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            // In Android vibration patterns, values alternate between wait and vibrate durations
            // in milliseconds, starting with a wait. Here the sequence is a 100 ms wait, 200 ms
            // vibrate, 300 ms wait, and so on.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(channel);
        }
    }



    @Override
    public void onCreate() {
        super.onCreate();
        showmaniostring();
        // Push setup runs first in onCreate, before instance is set and before the saved users are
        // loaded.
        initCloudChannel(this);
        WxLoginfront.initWx(this);
        UpdateConfig config =new UpdateConfig()
                .setDebug(true)
                .setDataSourceType(10)
                .setShowNotification(true)
                .setNotificationIconRes(R.drawable.zz_aa_113)
                .setUiThemeType(301)
                .setAutoDownloadBackground(false)
                .setCustomActivityClass(f_main.class)
                .setNeedFileMD5Check(true);
        AppUpdateUtils.init(this, config);
        // On a recorded crash, the process is restarted through ProcessPhoenix. By then onCreate
        // has finished, so getInstance() is non-null. againStartApp does nothing.
        CrashHandler.getInstance().init(this, new CrashListener() {
            @Override
            public void recordException(Throwable ex) {
                ProcessPhoenix.triggerRebirth(getInstance());
            }

            @Override
            public void againStartApp() {

            }
        });
        //是否启用字体
        if (constants.enablemyfonts) {
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/test.woff")
                    .setFontAttrId(R.attr.fontPath)
                    .build());
        }

        // Networking is initialised before the saved users are loaded.
        base.init(getApplicationContext());

        user_session user_s = mysavedata.loadUser(this.getApplicationContext());
        this.front_user = user_s;
        boolean islogin = false;
        // The front user counts as logged in only if id is non-empty, id is not "-1", and openid
        // is non-empty. For example, id "25" with an empty openid gives false, and id "-1" gives
        // false whatever openid holds. user_s itself is dereferenced without a null check.
        if (!mystring.isEmpty(user_s.id) && !user_s.id.equals("-1")){
            if ((!mystring.isEmpty(user_s.openid))){
                islogin = true;
            }else{
                islogin = false;
            }
        }else{
            islogin = false;
        }
        this.is_logined_front = islogin;

        boolean islogin_merch = false;
        model_zmerch_user user_s_merch = mysavedata.loadMerchantUser(this.getApplicationContext());
        this.merch_user = user_s_merch;
        // A merchant counts as logged in when merchid is non-empty and not "-1". No second field
        // is required, unlike the front-user rule.
        if (!mystring.isEmpty(user_s_merch.merchid) && !user_s_merch.merchid.equals("-1")){
            islogin_merch = true;
        }else{
            islogin_merch = false;
        }
        this.is_logined_merch = islogin_merch;

        // This must come before the next lines, because they reach the context through
        // getInstance().
        instance  = this;
        myshopcartmanager.getInstance(myapplication.getInstance().tscc());
        this.getPackageManager();
        mDisplayMetrics = this.getResources().getDisplayMetrics();
        telephonyManager = (TelephonyManager) myapplication.getInstance().tscc().getSystemService(Context.TELEPHONY_SERVICE);
        // Only the presence of the telephony service is checked. The value cached under key1 is
        // the fixed string built here, not anything read from the TelephonyManager.
        if ( telephonyManager != null ) {
            myfile_tool.cacheValue(this,myfile_tool.key1,"123456"+"deviceid");
        }
    }

    /**
     * Reads a map API key from the manifest metadata and logs it. A missing metadata bundle or key
     * leads to an exception, for example from logging a null message. That exception is reported
     * through exceptionlog and printed instead of stopping startup.
     */
    private void showmaniostring(){
        try{
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String appgaode = appInfo.metaData.getString("com.amap.api.v2.apikey");
            Log.i("xuxings",appgaode);
        }catch (Exception ex){
            exceptionlog.sendexception(ex);
            ex.printStackTrace();
        }
    }
    public DisplayMetrics getDisplayMetrics(){
        return mDisplayMetrics;
    }

    public static myapplication getInstance() {
        return instance;
    }

    public user_session get_front_user(){
        return this.front_user;
    }

    public model_zmerch_user get_merch_user(){
        return this.merch_user;
    }

    /**
     * A non-null user is saved and marks the front end as logged in without the id/openid checks
     * used at startup. Null only clears the flag and leaves stored data in place, unlike
     * exit_login_front.
     */
    public void set_front_user(user_session user){
        this.front_user = user;
        if (this.front_user != null){
            mysavedata.saveUser(getApplicationContext(),this.front_user);
            this.is_logined_front = true;
        }else{
            this.is_logined_front = false;
        }
    }

    /**
     * Same pattern as set_front_user for the merchant. The flag is set before saving, and null
     * leaves the stored merchant untouched.
     */
    public void set_merch_user(model_zmerch_user user){
        this.merch_user = user;
        if (this.merch_user != null){
            this.is_logined_merch = true;
            mysavedata.saveUsermerchant( getApplicationContext(), this.merch_user);
        }else{
            this.is_logined_merch = false;
        }
    }

    public String getApplicationName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(getPackageName(),0);
        } catch (PackageManager.NameNotFoundException e) {
            exceptionlog.sendexception(e);
            applicationInfo = null;
        }
        String applicationName =
                (String) packageManager.getApplicationLabel(applicationInfo);
        return applicationName;
    }

    public  String getSystemPackage(){
        String sys = getPackageName();
        return  sys;
    }

    /**
     * Clears the in-memory user, the flag and the stored copy together. After this, get_front_user
     * returns null.
     */
    public void exit_login_front(){
        this.front_user = null;
        this.is_logined_front = false;
        mysavedata.clear_user_front(getApplicationContext());
    }

    public void  exit_login_merch(){
        this.merch_user = null;
        this.is_logined_merch = false;
        mysavedata.clear_user_merch(getApplicationContext());
    }

    /**
     * Only stores the value in memory. Nothing in this class reads it.
     */
    public void starttimeuser(int starttime){
        this.starttimeuser = starttime;
    }


    public  Context tscc() {
        return this.getApplicationContext();
    }


    /**
     * Writes only when no positive value is stored yet. getInt returns 0 when the key is absent.
     * For example, if 3 is stored and 5 is passed, the method returns early and leaves both
     * storage and the in-memory field unchanged.
     */
    public void setbannertimefirstinstall(int isbanner){
        SharedPreferences shared  = mysavedata.getShared(getApplicationContext());
        SharedPreferences.Editor editor = shared.edit();
        int ls = shared.getInt("bannertime",0);
        if (ls > 0){
            return;
        }
        editor.putInt("bannertime", isbanner);
        editor.commit();
        this.bannertime = isbanner;
    }

    /**
     * Always overwrites the stored value. commit writes synchronously before the field is updated.
     */
    public void setbannertime(int isbanner){
        SharedPreferences shared  = mysavedata.getShared(getApplicationContext());
        SharedPreferences.Editor editor = shared.edit();
        editor.putInt("bannertime", isbanner);
        editor.commit();
        this.bannertime = isbanner;
    }
    /**
     * Returns the in-memory field, which starts at 0 and is changed only by the two setters. It is
     * not read back from preferences at startup.
     */
    public int getbannertime(){
        return this.bannertime;
    }

    /**
     * Finishes every registered activity. System.exit sits in finally, so the process ends even if
     * finishing one activity throws.
     */
    public void exitall(){
        try {
            for (Activity activity : mList) {
                if (activity != null)
                    activity.finish();
            }
        } catch (Exception ex){
            exceptionlog.sendexception(ex);
            ex.printStackTrace();
        }finally {
            System.exit(0);
        }
    }

    public void addActivity(Activity activity) {
        for (Iterator<Activity> it = mList.iterator(); it.hasNext(); ) {
            Activity a = it.next();
            // Prunes dead entries before adding, so the list does not keep finished activities.
            // The same activity passed twice is stored twice.
            if (a == null || a.isFinishing() || a.isDestroyed()) {
                it.remove();
            }
        }
        mList.add(activity);
    }

    public void agreelicense(){
        SharedPreferences shared  = mysavedata.getShared(getApplicationContext());
        SharedPreferences.Editor editor = shared.edit();
        editor.putInt("xxagreelicense", 1);
        editor.commit();
        // The value read back here is discarded, and the stored flag is always 1.
        shared.getInt("xxagreelicense",0);
    }

    /**
     * Returns 1 once agreelicense has run and 0 if it never has. The editor created above is not
     * used.
     */
    public int getagreelicense(){
        SharedPreferences shared  = mysavedata.getShared(getApplicationContext());
        shared.edit();
        int ls = shared.getInt("xxagreelicense",0);
        return ls;
    }



    public Context forimagestore(){
        return getApplicationContext();
    }
}
