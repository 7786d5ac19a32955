/*
 * Region picker: it posts a keyword to the shop server, shows the returned regions in a list, and
 * returns the tapped region to the caller. The first request goes out from initSubViews with
 * whatever the keyword box holds, and the search button repeats it. choseobj, called by
 * front_location_adaper, packs the model_map_region as the "model_map_region" extra under result
 * code 1813. front_location.onActivityResult checks that code before rerunning its search.
 */
package com.melvomex.tpshop.aafront.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aafront.activity.common.front_spbase;
import com.melvomex.tpshop.aafront.adapter.front_location_adaper;
import com.melvomex.tpshop.aafront.model.model_map;
import com.melvomex.tpshop.aafront.model.model_map_region;
import com.melvomex.tpshop.aafront.view.front_titlebar;

import org.json.JSONObject;

public class front_location_address extends front_spbase implements    front_location_adaper.dochoseretion {

     EditText keywordInput;
    ListView aallretionsxx;

    TextView dosearchnowsddds;


    front_titlebar titlebarsearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata",getClass());
        logutill.logtemplate("templatedata", R.layout.front_location);
        // Must be requested before the subclass sets the content view after this onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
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
        // Loads regions as soon as the views are ready, so the list fills before any keyword is
        // typed.
        loadRegionData();
    }


     @Override
    public void initEvent() {
    }

    //在子线程中获取网络数据
    private void loadRegionData() {
        RequestParams requestParams=new RequestParams();
        // Only the keyword is sent; an empty field still goes out as an empty value.
        requestParams.put("msg[mykeywords]",keywordInput.getText().toString());
        front_location_address ctx=this;
         query.dopost(this, requestParams, "https://shop.example/app/ewei_shopv2_api.php?i=3&r=shop.getandroidlocation", new query_json() {
            @Override
            public void onRespone(String strRespone, JSONObject jsonobject, String url, RequestParams params) {
                // The loading indicator is hidden first, so it also goes away when parsing throws.
                hideLoadingToast(ctx);
                Gson gson = new Gson();
                try {
                    model_map logist =gson.fromJson(jsonobject.toString(), model_map.class);
                    // A new adapter is built for every response, with the activity itself as the
                    // dochoseretion callback.
                    front_location_adaper cdasdapterr=new front_location_adaper(ctx,front_location_address.this);
                    cdasdapterr.setData(logist.region);
                    // A missing or empty region list hides the ListView instead of showing an
                    // empty list. So a keyword with no match leaves no list visible.
                    if(logist.region!=null&&logist.region.size()>0){
                        aallretionsxx.setVisibility(View.VISIBLE);
                        aallretionsxx.setAdapter(cdasdapterr);
                        cdasdapterr.notifyDataSetChanged();
                     }else{
                        aallretionsxx.setVisibility(View.GONE);
                      }
                } catch (Exception e) {
                    // Errors while parsing or binding are logged with the raw JSON and shown as a
                    // data-error alert.
                    exceptionlog.sendloagtophp(e, url, params, jsonobject.toString());
                    myutill.global_alert_json_data_error(ctx, e);
                }
            }
        }, new query_fail() {
            @Override
            public void onRespone(String strRespone, int errorno) {
                // A network failure only hides the loader, and the list keeps its previous
                // contents.
                hideLoadingToast(ctx);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception ee, String url, RequestParams params) {
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(ee, url, params, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, ee);
                ee.printStackTrace();
            }
        });
    }


    //搜索按钮事件
    public void onButtonClick(View view) {
        if (view.getId() == R.id.dosearchnowsddds) {
            loadRegionData();
        }
    }


    //选中地区后返回结果
    @Override
    public void choseobj(model_map_region model_map_region) {
        // 1813 is the result code front_location tests, so both sides must change together.
        // model_map_region must be Serializable, because the caller reads it back with
        // getSerializableExtra under the same key. If anything here throws, it is reported and the
        // picker stays open.
        try {
            //创建一个意图对象
            Intent intent = new Intent();
            //封装数据
            intent.putExtra("model_map_region",model_map_region);
            //设置结果
            setResult(1813, intent);
            finish();
        }catch (Exception ee){  exceptionlog.sendexception(ee); }
    }


    private void initoptions() {

    }




}
