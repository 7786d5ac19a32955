/*
 * Runs the startup sync. It clears a file cache and reseeds it, then sends two GET requests
 * through query.backgroundget whose callbacks update the myapplication singleton. When the network
 * is available it also caches app identity values. One instance is kept, holding the Context and
 * Handler from the first getInstance call. startSyncData wraps syncData in SyncListener callbacks.
 * Two private helpers post message 23 to f_main's or z_main's backgroundhandle.
 */
package com.melvomex.tpshop.aaaaglobal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.aaaaglobal.model.systemdata;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;
import com.melvomex.tpshop.aafront.f_main;
import com.melvomex.tpshop.aazmerchant.z_main;
import com.melvomex.tpshop.utils.myfile_tool;

import org.json.JSONObject;

public class zmydataasync {

	/**
	 * Assigned only inside getInstance when it is null, and never replaced afterward.
	 */
	private static zmydataasync instance;

	SyncListener mSyncListener;
	
	Handler mHandler;
	
	private zmydataasync(){}
	/**
	 * Only the first call's ctx and messagelistener are kept, and later calls ignore their
	 * arguments, so the static reference holds that first Context for the life of the process.
	 */
	public static zmydataasync getInstance(Context ctx,Handler messagelistener) {
		if (instance == null) {
			instance = new zmydataasync(ctx,messagelistener);
		}
		return instance;
	}

	private Context ctx;
	
	private zmydataasync(Context ctx,Handler h) {
		mHandler = h;
		this.ctx=ctx;
	}
	
	public void syncData() {
        mysavedata.getValue(ctx,"isFirstStartup",true);
        myfile_tool.clearCacheData(ctx);
		myfile_tool.cacheValue(ctx, myfile_tool.key3, myutill.getHost("http://shop.example"));
		myfile_tool.cacheValue(ctx, myfile_tool.key4, myutill.getHost("http://shop.example"));
        // If should_replace_domain is set, replaceAll treats constants.find_domain as a regular
        // expression, so a dot in it matches any character.
        query.backgroundget(null, constants.should_replace_domain
                ? "http://shop.example/getservertime.php?background".replaceAll(constants.find_domain, constants.replace_domain)
                : "http://shop.example/getservertime.php?background", new query_json() {
            @Override
            public void onRespone(String message, JSONObject data, String finalurl, RequestParams requestParams) {
                try {
                    // A status of zero or below is ignored. A missing or non-integer status or
                    // nowtime throws and is swallowed, and then no time reaches myapplication.
                    int status = data.getInt("status");
                    if (status>0){
                        int nowtime = data.getInt("nowtime");
                        myapplication.getInstance().starttimeuser(nowtime);
                        myapplication.getInstance().setbannertimefirstinstall(nowtime);
                    }
                }catch (Exception e){
                }
            }
        }, new query_fail() {
            @Override
            public void onRespone(String message, int failtimes) {

            }
        });
        // This URL is used as written, without the should_replace_domain rewrite applied to the
        // first request.
        query.backgroundget(null, "http://shop.example/app/ewei_shopv2_api.php?i=3&r=shop.getshop_configandroid", new query_json() {
            @Override
            public void onRespone(String message, JSONObject data, String finalurl, RequestParams requestParams) {
                try {
                    int status=data.getInt("status");
                    if (status>0) {
                        // On any parse error the exception goes to exceptionlog, and
                        // myapplication.sysdata keeps its previous value.
                        systemdata item=new Gson().fromJson(data.getJSONObject("mydata").toString(),systemdata.class);
                        myapplication.getInstance().sysdata=item;
                    }
                }catch (Exception exception){
                    exceptionlog.sendexception(exception);
                }
            }
        }, new query_fail() {
            @Override
            public void onRespone(String message, int failtimes) {

            }
        });
		// The CacheThread constructor does its cache writes right here on the calling thread. Only
		// run() executes on the new Thread.
		if (myutill.isNetworkAvaiable(ctx)) {
            CacheThread cacheThread=new CacheThread();
            new Thread(cacheThread).start();
		}
    }



	/**
	 * Calls the listener in this order: onPreLoad, onLoading, syncData, then onFinish.
	 * onFailure is never called from here.
	 */
	public void startSyncData(SyncListener mSyncListener) {
		// Each call replaces the stored listener. A null listener skips every callback but still
		// runs syncData.
		this.mSyncListener = mSyncListener;
		if (null != mSyncListener) {
			mSyncListener.onPreLoad();
		}
		if (null != mSyncListener) {
			mSyncListener.onLoading();
		}
		syncData();
		if (null != mSyncListener) {
			mSyncListener.onFinish();
		}
	}

	/**
	 * Sends msg as the obj of a what-23 Message to z_main's current backgroundhandle. If the
	 * instance or the handler is null, the message is dropped.
	 */
	private void sendtomerch(String msg){
		if (z_main.getmInstance()!=null&&z_main.getmInstance().backgroundhandle!=null){
			Handler hand=z_main.getmInstance().backgroundhandle;
			Message msgx=hand.obtainMessage(23);
			msgx.obj=msg;
			hand.sendMessage(msgx);
		}
	}
    /**
     * Same as sendtomerch, but targets f_main's backgroundhandle.
     */
    private void sendMessage(String msg){
        if (f_main.getmInstance()!=null&&f_main.getmInstance().backgroundhandle!=null){
            Handler hand=f_main.getmInstance().backgroundhandle;
            Message msgx=hand.obtainMessage(23);
            msgx.obj=msg;
            hand.sendMessage(msgx);
        }
    }

    class CacheThread implements Runnable {

        public CacheThread(){
            // Writes the app label to key6, deviceid to key1, versionName to key2, current millis
            // to key5 and the package name to key8, in that order. An exception, for example from
            // getPackageInfo, skips the remaining writes and is swallowed.
            try{
                if (ctx!=null){
                    PackageManager manager = ctx.getPackageManager();
                    if (manager!=null){
                        ApplicationInfo info = ctx.getApplicationInfo();
                        if (info!=null){
                            String content=manager.getApplicationLabel(info).toString();
                            myfile_tool.cacheValue(ctx,myfile_tool.key6,content);
                            content=myapplication.getInstance().deviceid;
                            myfile_tool.cacheValue(ctx,myfile_tool.key1,content);
                            content=manager.getPackageInfo(ctx.getPackageName(), 0).versionName;
                            myfile_tool.cacheValue(ctx,myfile_tool.key2,content);
                            content=String.valueOf(System.currentTimeMillis());
                            myfile_tool.cacheValue(ctx,myfile_tool.key5,content);
                            content=ctx.getPackageName();
                            myfile_tool.cacheValue(ctx,myfile_tool.key8,content);
                        }
                    }
                }
            }catch (Exception exception){
            }
        }
        @Override
        public void run() {
            // The flag reads true while the key is absent, so only the first run enters the branch
            // and stores false. Later runs skip it.
            boolean needpost=mysavedata.getValue(ctx,"sp_app_statup_aa",true);
            if (needpost){
                try{
                    ctx.getPackageName();
                    mysavedata.putValue(ctx,"sp_app_statup_aa",false);
                }catch (Exception exception){

                }
            }
        }
    }


	/**
	 * startSyncData calls these methods synchronously, on whichever thread invoked it.
	 */
	public interface SyncListener {
		public void onPreLoad();

		public void onLoading();

		public void onFinish();

		public void onFailure(String msg);
	}
}
