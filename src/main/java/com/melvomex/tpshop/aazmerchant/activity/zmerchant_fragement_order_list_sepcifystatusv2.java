/*
 * Hosts one merchant order-list fragment for the order status passed in the launching intent.
 * initSubViews builds the fragment from the serialized "toorderstatus" extra. When an order number
 * is also passed, it stores it in zmkeywords as a one-time search, which the list's query reads
 * and clears. onCreate then places the fragment in the container, hides it and shows it again
 * through setSelectIndex. It also publishes the activity through a static instance that onDestroy
 * clears.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaaaglobal.servier_time;
import com.melvomex.tpshop.aaaaglobal.zmkeywords;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;
import com.melvomex.tpshop.aazmerchant.aafragemnts.merchant_spbasefragement;
import com.melvomex.tpshop.aazmerchant.doselectevents;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_tostatus;

import org.json.JSONObject;

public class zmerchant_fragement_order_list_sepcifystatusv2 extends merchantbaseactivity implements doselectevents {

    public static final String SELECT_INDEX = "selectIndex";

    /**
     * Bundle key under which onSaveInstanceState stores mCurrentSelectIndex and onCreate reads it
     * back, defaulting to 0.
     */
    public static final String CACHE_SELECT_INDEX = "cacheSelectIndex";


    private model_zmerch_tostatus zmerchant_tostatus_model;
    zmerchant_fragement_order_list zmerchant_fragement_order_list;
    public int mCurrentSelectIndex;

    Handler handler = new Handler();
    Runnable runnable;
    int delay = 1500;
    FragmentManager newfragementxx;

    @Override
    protected void onPause() {
        super.onPause();
        boolean isdebuglogtemplate = constants.isdebuglogtemplate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.zmerchant_fragement_order_list_sepcifystatusv2);
        newfragementxx = getSupportFragmentManager();
        super.init();
        // The fragment is only created in initSubViews when the intent carries the order-status
        // extra; without it, no transaction is made and mInstance stays unset.
        if (zmerchant_fragement_order_list == null) {
            return;
        }
        addFragment();
        hiddenFragment();
        if (savedInstanceState != null) {
            //获取上次页面的下标
            mCurrentSelectIndex = savedInstanceState.getInt(CACHE_SELECT_INDEX, 0);
        } else {
            mCurrentSelectIndex = 0;
        }
        setSelectIndex(mCurrentSelectIndex);
        // Published only after the fragment is shown, so getmInstance returns null while setup
        // runs or when it stopped early.
        mInstance = this;

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initSubViews() {
        // Both the intent and the extra must be present; otherwise an error alert is shown and the
        // fragment field stays null, which stops onCreate.
        if (getIntent() != null && getIntent().getSerializableExtra("toorderstatus") != null) {
            //搜索条件
            if (getIntent().getStringExtra("widthordersn") != null) {
                // Kept in global fields instead of being passed to the fragment: the list's
                // doquery reads these two into its next request and then clears them, so the
                // order-number search applies to one request only.
                zmkeywords.global_fields_forstatus = "ordersn";
                zmkeywords.global_keywords_forstatus = getIntent().getStringExtra("widthordersn");
            }
            //不同的列表
            zmerchant_tostatus_model = (model_zmerch_tostatus) getIntent().getSerializableExtra("toorderstatus");
            zmerchant_fragement_order_list = new zmerchant_fragement_order_list();
            zmerchant_fragement_order_list.setevents(this);
            zmerchant_fragement_order_list.settostatus(zmerchant_tostatus_model, zmerchant_fragement_order_list_sepcifystatusv2.this);
        } else {
            myutill.global_alert_json_data_error(zmerchant_fragement_order_list_sepcifystatusv2.this, "没有发现指定的订单数据");
        }
    }


    public void changeTabtextSelector(int index) {

    }

    /**
     * The index is not read: any call shows the one fragment, sets the title and sets
     * mCurrentSelectIndex to 2, which is the value later saved.
     */
    public void setSelectIndex(int index) {
        logutill.error("mytemplate_switch", "SPShopCartFragment");
        showFragment(zmerchant_fragement_order_list);
        changeTabtextSelector(2);
        set_title_bar_text(getString(R.string.tab_item_shopcart));
        mCurrentSelectIndex = 2;
    }

    /**
     * Hides and shows in two separate transactions; commitAllowingStateLoss lets both run even
     * after state was saved, but then the change may not survive a restore.
     */
    private void showFragment(merchant_spbasefragement fragment) {
        //hide all fragment
        hiddenFragment();

        //show fragment
        FragmentTransaction transaction = newfragementxx.beginTransaction();
        transaction.show(fragment).commitAllowingStateLoss();
    }

    private void hiddenFragment() {
        FragmentTransaction transaction = newfragementxx.beginTransaction();

        transaction.hide(zmerchant_fragement_order_list).commitAllowingStateLoss();
    }

    private void addFragment() {
        FragmentTransaction transaction = newfragementxx.beginTransaction();

        transaction.replace(R.id.fragmentViewddddddddrrrrrrrrr, zmerchant_fragement_order_list).commitAllowingStateLoss();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent pointing at the newest intent; initSubViews is not run again here, so
        // the shown list does not change.
        setIntent(intent);
    }

    private static zmerchant_fragement_order_list_sepcifystatusv2 mInstance;

    public static zmerchant_fragement_order_list_sepcifystatusv2 getmInstance() {
        return mInstance;
    }

    @Override
    protected void onDestroy() {
        // Cleared only while it still points at this activity, so destroying an older instance
        // does not wipe a newer one's reference.
        if (mInstance == this) {
            mInstance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //加载服务器时间
        servier_time.refresh_server_time(new query_json() {
            @Override
            public void onRespone(String message, JSONObject response, String finalurl, RequestParams params) {

            }
        }, new query_fail() {
            @Override
            public void onRespone(String error, int errorno) {

            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Holds 2 once setSelectIndex has run, or 0 if onCreate stopped early.
        outState.putInt(CACHE_SELECT_INDEX, mCurrentSelectIndex);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void selectindex(int index) {
        setSelectIndex(index);
    }

    public interface dologinstatuschange {
        void doselfrefreshwork();
    }

    public interface doproductaddcompletework {
        void doselfrefreshprolistwork();
    }

    public interface getinfosuccess {
        void reloadprofiledata();
    }
}
