/*
 * Lets the user pick a nearby address: it gets the device position from the AMap location client,
 * posts that position with a keyword and an optional city name to the shop server, and lists the
 * address names that come back. onCreate checks or requests location permission, and only a full
 * grant starts dogetlocation. The first fix with error code 0 stops the client and triggers the
 * first search. successmaplocation is the shared state every search depends on, and
 * dogetrelativelist refuses to run until it is set. A city can be switched through
 * front_location_address_, whose result reruns the search, and tapping a row hands the chosen name
 * back through the application singleton before finishing.
 */
package com.melvomex.tpshop.aafront.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json_dialog;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aafront.activity.common.front_spbase;
import com.melvomex.tpshop.aafront.adapter.front_location_geo_adaper;
import com.melvomex.tpshop.aafront.model.model_map_region;
import com.melvomex.tpshop.aafront.model.model_point_region;
import com.melvomex.tpshop.aafront.model.model_posilist;
import com.melvomex.tpshop.aafront.view.front_titlebar;
import com.melvomex.tpshop.aazmerchant.zcustomeview.dialog.zmerchant_commondialog;
import com.melvomex.tpshop.utils.mytoast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements the adapter's dopointevents callback so a tapped row in the list reaches chosepoint.
 */
public class front_location extends front_spbase implements   front_location_geo_adaper.dopointevents {

    public static double getLatitude;
    public static double getLongitude;

    EditText mykeywords;
    ListView aallretionsxxdddddddd;

    //创建Poi检索对象PoiSearch。参数中Context是安卓中的应用程序上下文；PoiSearch.Query是PoiSearch的内部类，这里的Query指的是搜索关键字和区域等
    private PoiSearch poiSearch;
    private PoiSearch.Query poiQuery;
    /**
     * Last successful fix. It stays null until the first error-free callback, and
     * dogetrelativelist checks it before building any request.
     */
    private AMapLocation successmaplocation;
    private model_map_region selectedRegion;
    public  int maxtrytime=4;
    /**
     * Sent as the citynamesearch field. It stays empty until a region is picked in
     * onActivityResult, so the first automatic search sends an empty city name.
     */
    public   String citynamesearch="";
    public String  getcity="";
    public String  regioncode="0595";
    private AMapLocation aMapLocationdrs;
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Created in dogetlocation and released in onDestroy. It stays null if permission is never
     * granted or creation throws.
     */
    private AMapLocationClient mLocationClient;


    TextView dosearchnowsrrrrs;

    TextView switchcity;

    front_titlebar titlebarsearch;

    /**
     * One adapter, created in initSubViews and reused for every search result.
     */
    private front_location_geo_adaper mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata",getClass());
        logutill.logtemplate("templatedata", R.layout.front_location);
        // Must run before any content view is set, and the subclass only sets it after this
        // onCreate returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        //位置获取权限
        if (XXPermissions.isGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION))
            dogetlocation();
        else {
            // Captured so the anonymous callback can pass the activity as a Context to the
            // settings page.
            front_location ctx = this;
            XXPermissions.with(this)
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // all is true only when every requested permission was granted. A
                            // partial grant only shows a toast and never starts location, so
                            // searches keep reporting that the position is still being fetched.
                            if (all) {
                                dogetlocation();
                                showToast("已授权");
                            } else {
                                showToast("获取部分权限成功，但部分权限未正常授予");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // never marks a permanent denial, where the system dialog no longer
                            // appears, so the user is sent to the app's permission settings
                            // instead.
                            if (never) {
                                showToast("被永久拒绝授权，请手动授予位置权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity((Context) ctx, permissions);
                            } else {
                                showToast("获取地理位置权限失败");
                            }
                        }
                    });

        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // The null check covers the cases where dogetlocation never ran or threw before creating
        // the client.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }



    //TODO: 业务操作数据  获取位置
    public  void dogetlocation(){
        try {
            // AMap's privacy consent flags are set before the client is constructed; if
            // construction fails, the catch below reports it.
            AMapLocationClient.updatePrivacyShow(getApplicationContext(),true,true);
            AMapLocationClient.updatePrivacyAgree(getApplicationContext(),true);
            mLocationClient = new AMapLocationClient(getApplicationContext());
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Continuous mode with a 3000 ms interval keeps polling until a fix succeeds. The
            // listener stops the client on the first good fix, so only one successful fix starts a
            // search on its own.
            mLocationOption.setOnceLocation(false);
            mLocationOption.setOnceLocationLatest(true);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(1000 * 3);
            mLocationOption.setNeedAddress(true);
            // Network timeout in milliseconds for the address lookup, 50 seconds here.
            mLocationOption.setHttpTimeOut(50000);
            //关闭缓存机制
            mLocationOption.setLocationCacheEnable(false);
            //设置定位监听
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    // Error code 0 means a valid fix. Any other code is ignored, and the client
                    // keeps polling every 3 seconds.
                    if (location.getErrorCode() == 0) {
                        // Stopping first keeps later callbacks from firing more searches.
                        mLocationClient.stopLocation();
                            maxtrytime--;
                            // Must be assigned before the call below, because dogetrelativelist
                            // returns early with a toast while this is null.
                            successmaplocation=location;
                            dogetrelativelist();
                        aMapLocationdrs  = location;
                    }
                }
            });
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        }catch (Exception ee){
            // A failure while building or starting the client is reported and swallowed.
            // successmaplocation then stays null, so a search only shows the waiting toast.
            exceptionlog.sendexception(ee);ee.printStackTrace();}
    }

    //TODO: 按钮事件
    public void onButtonClick(View view) {
        if (view.getId() == R.id.dosearchnowsrrrrs) {
            dogetrelativelist();
        }
        if (view.getId() == R.id.switchcity) {
            // Opens the region picker; its answer comes back in onActivityResult.
            Intent tocoupon = new Intent(this, front_location_address_.class);
            tocoupon.putExtra("consignee", "");
            startActivityForResult(tocoupon, 1813);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tests resultCode, not requestCode. front_location_address.choseobj sets result code
        // 1813, while a back press returns RESULT_CANCELED (0), so cancelling leaves the city
        // unchanged.
        if (resultCode == 1813&& data != null) {
            if ( data.getSerializableExtra("model_map_region") != null) {
                selectedRegion = (model_map_region)data.getSerializableExtra("model_map_region");
                if (selectedRegion != null) {
                    switchcity.setText(""+selectedRegion.name);
                    // The name is kept here for the next request and also in the application-wide
                    // getgeocity field.
                    citynamesearch=selectedRegion.name;myapplication.getInstance().getgeocity= selectedRegion.name;
                    dogetrelativelist();
                }
            }
        }
    }

    @Override
    public void chosepoint(model_point_region model_point_region) {
        // The chosen name goes back only through the application singleton. The result intent
        // carries just a placeholder extra, so a caller must read getgeoaddress, not the intent.
        myapplication.getInstance().getgeoaddress= model_point_region.name;
        Intent resultIntent = new Intent();
        resultIntent.putExtra("xxxxxxxx","xxxxxxxx");
        setResult(1813,resultIntent);
        finish();
    }



    @Override
    public void init() {
        super.init();
    }


    @Override
    public void initData() {
    }

    @Override
    public void initSubViews() {
        titlebarsearch.setbackaction(this);
        // Starts with an empty list so the ListView has an adapter before the first response
        // arrives.
        mAdapter = new front_location_geo_adaper(this,this);
        ArrayList<model_point_region> xxxx=new  ArrayList<model_point_region>();
        mAdapter.setData(xxxx);
        aallretionsxxdddddddd.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
     }


     @Override
    public void initEvent() {
    }


    private void initoptions() {

    }

    private void nearbySearch(int page) {

    }


    //在子线程中获取网络数据
    public   void dogetrelativelist(){

        // No request goes out before the first successful fix. Tapping search during that time
        // only shows the waiting toast.
        if(successmaplocation==null){showToast("地理位置获取中");return; }
        RequestParams requestParams=new RequestParams();
        // Keyword, coordinates and city are posted as form fields with bracketed names; an empty
        // keyword or city is still sent as an empty value.
        requestParams.put("msg[mykeywords]",mykeywords.getText().toString());
        requestParams.put("dataurl[longitude]", successmaplocation.getLongitude());
        requestParams.put("dataurl[latitude]",successmaplocation.getLatitude());
        requestParams.put("citynamesearch",citynamesearch);
        front_location ctx=this;
        query.dopostapplydialog(this, requestParams, "https://shop.example/app/ewei_shopv2_api.php?i=3&r=shop.gaodesearchlist", new query_json_dialog() {
            @Override
            public void onRespone(String strRespone, JSONObject jsonobject, querysttaus statusSuccess,  String url, RequestParams requestParams) {
                // The request callback gets a status flag, so server success and server-reported
                // failure are told apart inside this one method.
                if (statusSuccess == querysttaus.success) {
                    Gson gson = new Gson();
                    try {
                        // androidaddress is a list of plain names. Each name is wrapped in a
                        // model_point_region with only name set, which is all chosepoint reads.
                        model_posilist logist =gson.fromJson(jsonobject.toString(), model_posilist.class);
                        // A null list leaves the previous results on screen, while an empty list
                        // clears them.
                        if(logist.androidaddress!=null){
                            List<model_point_region>  androidaddressxxx=new ArrayList<model_point_region>();
                            for(int i=0;i<logist.androidaddress.size();i++){
                                model_point_region suser=new model_point_region();
                                suser.name=logist.androidaddress.get(i);
                                androidaddressxxx.add(suser);
                            }
                            mAdapter.setData(androidaddressxxx);
                            aallretionsxxdddddddd.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                          }
                    } catch (Exception e) {
                        // Parse or binding errors are logged with the request and the raw JSON,
                        // then shown as a data-error alert.
                        exceptionlog.sendloagtophp(e, url, requestParams, jsonobject.toString());
                        myutill.global_alert_json_data_error(ctx, e);
                        e.printStackTrace();
                    }
                }
                // A fail status shows the server's message in a dialog, but only while
                // isvalidcontext accepts the activity.
                if (statusSuccess == querysttaus.fail) {
                    //失败
                    if (myutill.isvalidcontext(ctx)) {
                        zmerchant_commondialog  cdd = new zmerchant_commondialog(ctx, "提示", strRespone);
                        cdd.addCancelButton("取消");
                        cdd.show();
                    }
                }
            }
        }, new query_fail() {
            @Override
            public void onRespone(String strRespone, int errorno) {
                // A transport-level failure only gets a toast with the message.
                mytoast.showToast(ctx, strRespone);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception ee, String url, RequestParams params) {
                // On a JSON parse error the loading indicator is hidden, then the error is logged
                // and shown as a data-error alert.
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(ee, url, params, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, ee);
                ee.printStackTrace();
            }
        });

    }





}
