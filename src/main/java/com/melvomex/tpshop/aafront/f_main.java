/*
 * Hosts the shop's four bottom tabs (home, category, cart, member) as fragments that are all added
 * once to one container and then shown one at a time by hiding the rest. setSelectIndex is the
 * switch point used by tab clicks, back presses, restarts and restored state, and for tabs 0, 1
 * and 3 it also sends a broadcast that this activity's own receivers turn into a checkneedloaddata
 * call on the matching fragment. Other receivers, registered in onCreate and removed in onDestroy,
 * pass login, cart and license-agreement events on to the fragments. On create it fetches a page
 * whose rich-text item fills, and may reveal, the license overlay. In debug-template mode a
 * repeating handler task posts the collected template keys while the activity is resumed.
 */
package com.melvomex.tpshop.aafront;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.model.model_update;
import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.aaaaglobal.mysavedata;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaaaglobal.servier_time;
import com.melvomex.tpshop.aaaaglobal.zhtmltextviewmyhandler;
import com.melvomex.tpshop.aaaaglobal.zmydataasync;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aafront.activity.common.front_spbase;
import com.melvomex.tpshop.aafront.activity.common.front_spbase_fra;
import com.melvomex.tpshop.aafront.activity.front_fragement_home_category;
import com.melvomex.tpshop.aafront.activity.front_fragement_home_fragement;
import com.melvomex.tpshop.aafront.activity.front_fragement_member_center;
import com.melvomex.tpshop.aafront.activity.front_fragement_my_cart;
import com.melvomex.tpshop.aafront.model.diypage.diyitem;
import com.melvomex.tpshop.aafront.model.diypage.my_ritchtexteditor_content;
import com.melvomex.tpshop.aafront.model.diypage.my_ritchtexteditor_params;
import com.melvomex.tpshop.aafront.model.diypage.my_ritchtexteditor_style;
import com.melvomex.tpshop.utils.SPCommonUtils;
import com.melvomex.tpshop.utils.mytoast;

import java.net.URL;

import org.json.JSONObject;

public class f_main extends front_spbase {
    private RelativeLayout licenseaggrement;
    private TextView donotagrees;
    private TextView iamagree;
    /**
     * Set at the end of onCreate and returned by getmInstance; an instance that finishes early in
     * onCreate never sets it.
     */
    private static f_main mInstance;
    /**
     * The repeating template-log task; onResume replaces it with a new one each time, and onPause
     * removes the current one.
     */
    Runnable runnable;
    Handler handler = new Handler();
    /**
     * Milliseconds before the first run and between later runs of runnable.
     */
    int delay = 1500;
    public f_main() {
        // Required empty public constructor
    }
    @Override
    protected void onResume() {
        super.onResume();
        if(constants.isdebuglogtemplate){
            // The task re-posts itself before doing its work, giving a cycle of 1500 ms that only
            // onPause's removeCallbacks stops.
            handler.postDelayed(runnable = new Runnable() {
                public void run() {
                    handler.postDelayed(runnable, delay);

                    // Sends only when template keys were collected; with an empty map a tick does
                    // nothing but reschedule.
                    if(myapplication.getInstance().templateactionview.size()>0){
                        String downpurl= "http://shop.example/androidpath.php";
                        if(constants.should_replace_domain){
                            // replaceAll treats find_domain as a regular expression, not as plain
                            // text.
                            downpurl=downpurl.replaceAll(constants.find_domain,constants.replace_domain);
                        }
                        //新建一个AsyncHttpClient对象

                        AsyncHttpClient client = new AsyncHttpClient();
                        if(constants.isshoulduseproxy){
                            client.setProxy("192.168.43.231",8888);
                        }
                        RequestParams params = new RequestParams();
                        // Keys go out as indexed fields in the map's key iteration order: for keys
                        // a and b the body holds data[0]=a and data[1]=b. Only the keys are sent,
                        // not the values.
                        int currentindex=0;
                        for (String templateindex : myapplication.getInstance().templateactionview.keySet() ) {

                                params.put("data["+currentindex+"]", templateindex);
                                currentindex +=1;

                        }
                        // The map is cleared before the asynchronous post starts, so keys
                        // collected during or after the request go into the next tick's batch, and
                        // keys from a failed post are not sent again.
                        myapplication.getInstance().templateactionview.clear();
                        // No callbacks are overridden on this handler, so the outcome of the post
                        // is not acted on.
                        client.post(downpurl, params, new JsonHttpResponseHandler());
                    }

                }
            }, delay);
            }



    }




    @Override
    protected void onPause() {
        super.onPause();

        // Guarded by the same flag as onResume, so removeCallbacks only runs when a task was
        // scheduled.
        if(constants.isdebuglogtemplate) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Extra key read in onRestart; the INDEX_ values match the tab indices 0 to 3 that
     * setSelectIndex handles.
     */
    public static final String SELECT_INDEX = "selectIndex";
    public static final int INDEX_HOME = 0;
    public static final int INDEX_CATEGORY = 1;
    public static final int INDEX_SHOPCART = 2;
    public static final int INDEX_PERSON = 3;


    RadioButton mCurrRb;
    RadioButton mLastRb;
    RelativeLayout mRadioGroup;
    LinearLayout home, category, member, cart;
    front_fragement_home_fragement myhome;
    front_fragement_home_category mycategory;
    front_fragement_my_cart mycart;
    front_fragement_member_center myvip;

    FragmentManager mFragmentManager;
    /**
     * Tab index last set through setSelectIndex; saved under CACHE_SELECT_INDEX and applied again
     * after recreation.
     */
    public int mCurrentSelectIndex;
    public static final String CACHE_SELECT_INDEX = "cacheSelectIndex";

    private Notification.Builder mBuilder;
    private String mApkFilePath;
    private model_update modelupdate;

    /**
     * Written by changeTabtextSelector, also from setShowFragment, which leaves
     * mCurrentSelectIndex alone; onBackPressed reads this field.
     */
    private int currentpost;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myapplication.getInstance().addActivity(this);
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Activity was only brought to front: close this instance without further setup

            finish();
            return;
        }


        super.setCustomerTitle(false, false, getString(R.string.title_home));

        // requestWindowFeature must come before setContentView, since Android throws if a window
        // feature is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.front_main);
        licenseaggrement=findViewById(R.id.licenseaggrement);
        // The empty listener makes the overlay clickable, so it takes the taps meant for the tabs
        // beneath it while it is shown.
        licenseaggrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Stays hidden until loadaggrement decides from the server page whether to show it.
        licenseaggrement.setVisibility(View.GONE);

        // addFragment, hiddenFragment and showFragment all run their transactions through this
        // manager.
        mFragmentManager = getSupportFragmentManager();

        super.init();



        if (savedInstanceState != null) {
            // The manager brought back the old tabs; the four made in initSubViews replace them.
            removeRestoredFragments(front_spbase_fra.class);
        }
        // All four tabs go into the same container once; later switches only hide and show them,
        // so each keeps its view and state.
        addFragment();



        hiddenFragment();
        // Restores the tab saved in onSaveInstanceState, falling back to 0 (home) when the key is
        // missing or on a fresh start.
        if (savedInstanceState != null) {
            mCurrentSelectIndex = savedInstanceState.getInt(CACHE_SELECT_INDEX, 0);
        } else {
            mCurrentSelectIndex = 0;
        }
        setSelectIndex(mCurrentSelectIndex);
        mInstance=this;
        // Each receiver is kept in a field so onDestroy can unregister the same object.
        IntentFilter mychangefilter = new IntentFilter("com.melvomex.tpshop.login_change");
        registerReceiver(loginreceiver = new userloginevents(), mychangefilter);
        IntentFilter cartlistchangefilter = new IntentFilter("com.melvomex.tpshop.shoprcart_change");
        registerReceiver(cartreceiver = new mycartchangeevents(), cartlistchangefilter);
        IntentFilter agreelicensementfilter = new IntentFilter("agreelicensement");
        registerReceiver(agreereceiver = new agreelicensement(), agreelicensementfilter);
        // Runs after agreereceiver is registered, so the broadcast sent on tapping agree has a
        // listener in this activity.
        loadaggrement();

        IntentFilter tohomefilter = new IntentFilter("tohome");
        registerReceiver(homereceiver = new switchtohome(), tohomefilter);
        IntentFilter tocategoryfilter = new IntentFilter("tocatetory");
        registerReceiver(categoryreceiver = new switchtocategory(), tocategoryfilter);
        IntentFilter tomemberfilter = new IntentFilter("tomember");
        registerReceiver(memberreceiver = new switchtomember(), tomemberfilter);
    }

    /**
     * onDestroy uses loginreceiver as the marker for all six, because onCreate either returns
     * before registering any of them or registers all of them in a row.
     */
    BroadcastReceiver loginreceiver, cartreceiver, agreereceiver, homereceiver, categoryreceiver, memberreceiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An instance that finished early in onCreate registered none.
        if (loginreceiver != null) {
            unregisterReceiver(loginreceiver);
            unregisterReceiver(cartreceiver);
            unregisterReceiver(agreereceiver);
            unregisterReceiver(homereceiver);
            unregisterReceiver(categoryreceiver);
            unregisterReceiver(memberreceiver);
        }
    }


    @Override
    public void initSubViews() {

        boolean is_logined_front = myapplication.getInstance().is_logined_front;
        licenseaggrement=findViewById(R.id.licenseaggrement);
        donotagrees=(TextView)findViewById(R.id.donotagrees);
        iamagree=(TextView)findViewById(R.id.iamagree);

        myhome = new front_fragement_home_fragement();
        mycategory = new front_fragement_home_category();
        mycart = new front_fragement_my_cart();
        myvip = new front_fragement_member_center();

        // Only the home fragment gets a reference back to this activity.
        myhome.setMainActivity(f_main.this);
        mRadioGroup = findViewById(R.id.radioGroupfornavxx);
        home = findViewById(R.id.rbtn_home);
        category = findViewById(R.id.rbtn_category);
        cart = findViewById(R.id.rbtn_shopcart);
        member = findViewById(R.id.rbtn_mine);
    }

    @Override
    public void initData() {
        // Starts the sync singleton with backgroundhandle as its message target; every listener
        // callback is empty, so results reach this activity only through that handler.
        zmydataasync.getInstance(f_main.this,backgroundhandle).startSyncData(new zmydataasync.SyncListener() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String msg)
            {
            }

            @Override
            public void onPreLoad() {
            }

            @Override
            public void onLoading()
            {
            }
        });
    }
    //同步后台数据
    public Handler backgroundhandle = new Handler() {
        @Override
        public void handleMessage(Message msg)
        {
            // Code 14 with a non-null obj starts dobackgroundtask, and code 23 with a non-null obj
            // shows obj's text as a toast; other codes are ignored.
            switch (msg.what) {
                case 14: {
                    if(msg.obj!=null){
                        // The URL array is empty; doInBackground ignores its arguments.
                        new dobackgroundtask().execute(new URL[0]);
                    }
                    break;
                }
                case 23: {
                    if(msg.obj!=null){
                        mytoast.showToast(f_main.this, msg.obj.toString());
                    }
                    break;
                }
            }
        }
    };
    /**
     * Writes isFirstStartup as false off the main thread; the pre and post hooks only call super,
     * and the result is always null.
     */
    private class dobackgroundtask extends AsyncTask<URL, Integer, Long> {

        @Override
        protected void onPreExecute(){
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(Long result) {
            super.onPostExecute(result);
        }

        @Override
        protected Long doInBackground(URL... arg0) {
            mysavedata.putValue(f_main.this, "isFirstStartup", false);

            return null;
        }
    }

    /**
     * Reload hooks whose method names match the calls the login and cart receivers below make on
     * the member and cart fragments.
     */
    public static interface dologinedworked {
        public void reloaddata();
    }
    public static interface docartchanged {
        public void reloaddatacart();
    }


    @Override
    public void initEvent() {
        // Each tab view routes its click through setSelectIndex with its fixed index, 0 to 3 in
        // the order home, category, cart, member.
        home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                setSelectIndex(0);
            }
        });

        category.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                setSelectIndex(1);
            }
        });

        cart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                setSelectIndex(2);

            }
        });

        member.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                setSelectIndex(3);
            }
        });
        // A view keeps one click listener, so the listener set later in this method replaces this
        // one, and a tap on agree runs the later one.
        iamagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                licenseaggrement.setVisibility(View.GONE);
            }
        });
        donotagrees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining exits through the application object without hiding the overlay first.
                myapplication.getInstance().exitall();
            }
        });
        iamagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records agreement, then broadcasts agreelicensement. The receiver runs later on
                // the main thread, after the overlay is hidden, and asks the home fragment to
                // check location permission.
                myapplication.getInstance().agreelicense();
                f_main.this.sendBroadcast(new Intent("agreelicensement"));
                licenseaggrement.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Passes the cart-change broadcast on to the cart fragment's reloaddatacart.
     */
    public class mycartchangeevents extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("com.melvomex.tpshop.shoprcart_change")) {
                if (myvip!= null) {
                    mycart.reloaddatacart();
                }

            }
        }
    }

    /**
     * Passes a login change on to the member fragment, skipped while that fragment does not exist
     * yet.
     */
    public class userloginevents extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("com.melvomex.tpshop.login_change")) {
                if (myvip != null) {
                    myvip.reloaddata();
                }

            }
        }
    }
    /**
     * Once the user agrees, runs the home fragment's location-permission check; any exception goes
     * to exceptionlog instead of escaping the receiver.
     */
    public class agreelicensement extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("agreelicensement")) {
                try{
                    if (myhome != null) {
                        myhome.checklocationpermission();
                    }
                }
                catch (Exception e) {
                    exceptionlog.sendexception(e);
                }
            }
        }
    }

    /**
     * The three tab receivers share one shape: each maps its action to checkneedloaddata on one
     * fragment, leaving that fragment to decide whether to load. Their broadcasts come from
     * setSelectIndex.
     */
    public class switchtohome extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("tohome")) {
                try{

                    if (myhome != null) {
                        myhome.checkneedloaddata();
                    }
                }
                catch (Exception e) {
                    exceptionlog.sendexception(e);
                }
            }
        }
    }
    /**
     * Reached from tab 1 in setSelectIndex; the action string it matches is the same one sent
     * there.
     */
    public class switchtocategory extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("tocatetory")) {
                try {
                    if (mycategory != null) {
                        mycategory.checkneedloaddata();
                    }
                }
                catch (Exception e) {
                    exceptionlog.sendexception(e);

                }
            }
        }
    }
    /**
     * Reached from tab 3 in setSelectIndex; it triggers the member fragment's own load check.
     */
    public class switchtomember extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("tomember")) {
                try{
                    if (myvip != null) {
                        myvip.checkneedloaddata();
                    }
                }
                catch (Exception e) {
                    exceptionlog.sendexception(e);

                }
            }
        }
    }




    /**
     * For a valid index it shows the fragment, records the tab for back handling, sets the title
     * and stores the index, then broadcasts for tabs 0, 1 and 3. The cart tab (2) sends no
     * broadcast, and an index outside 0 to 3 changes nothing.
     */
    public void setSelectIndex(int i) {
        switch (i) {
            case 0:
                logutill.error("mytemplate_switch","FRONT_SPHomeFragment");
                showFragment(myhome);
                changeTabtextSelector(0);
                setTitle(getString(R.string.title_home));
                mCurrentSelectIndex = i;
                try{
                    // Delivered asynchronously to switchtohome, which calls
                    // myhome.checkneedloaddata.
                    sendBroadcast(new Intent("tohome"));
                }
                catch (Exception e) {
                    exceptionlog.sendexception(e);

                }
                break;
            case 1:
                showFragment(mycategory);
                changeTabtextSelector(1);

                setTitle(getString(R.string.tab_item_category));
                mCurrentSelectIndex = i;
                try{
                    sendBroadcast(new Intent("tocatetory"));
                }
                catch (Exception e) {
                    exceptionlog.sendexception(e);

                }
                break;
            case 2:
                logutill.error("mytemplate_switch","FRONT_SPShopCartFragment");
                showFragment(mycart);
                changeTabtextSelector(2);
                setTitle(getString(R.string.tab_item_shopcart));
                mCurrentSelectIndex = i;
                break;
            case 3:
                logutill.error("mytemplate_switch","FRONT_SPPersonFragment");
                showFragment(myvip);
                changeTabtextSelector(3);
                setTitle(getString(R.string.tab_item_mine));
                mCurrentSelectIndex = i;
                try{
                    sendBroadcast(new Intent("tomember"));
                }
                catch (Exception e) {
                   exceptionlog.sendexception(e);

                }

                break;
        }
    }

    /**
     * Runs two transactions, hide-all and then show. Both commit with state loss allowed, so a
     * switch after onSaveInstanceState does not throw, but it may not survive recreation.
     */
    private void showFragment(front_spbase_fra fragment) {
        hiddenFragment();
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.show(fragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * 显示对应Fragment
     * @param i
     */
    public void setShowFragment(int i) {
        // Handles tabs 1 and 2 only. It leaves mCurrentSelectIndex unchanged and sends no
        // broadcast, so after setShowFragment(2) from home, onSaveInstanceState still saves 0
        // while currentpost is 2.
        switch (i) {
            case 1:
                showFragment(mycategory);
                changeTabtextSelector(1);
                setTitle(getString(R.string.tab_item_category));
                break;
            case 2:
                showFragment(mycart);
                changeTabtextSelector(2);
                setTitle(getString(R.string.tab_item_shopcart));
                break;
        }
    }

    /**
     * 初始化隐藏所有的Fragment
     */

    private void hiddenFragment() {
        // Hides all four tabs in one transaction, leaving none visible until a show follows.
        FragmentTransaction ft = mFragmentManager.beginTransaction();

        ft.hide(myhome);
        ft.hide(mycategory);

        ft.hide(mycart);

        ft.hide(myvip);
        ft.commitAllowingStateLoss();
    }

    /**
     * Expects the four fragments to already exist; adding them before they are created would fail.
     */
    private void addFragment() {
        FragmentTransaction ft = mFragmentManager.beginTransaction();

        ft.add(R.id.fragmentView, myhome);
        ft.add(R.id.fragmentView, mycategory);
        ft.add(R.id.fragmentView, mycart);
        ft.add(R.id.fragmentView, myvip);
        ft.commitAllowingStateLoss();
    }

    /**
     * Only stores post as currentpost for onBackPressed and copies mCurrRb into mLastRb; no view
     * changes here.
     */
    public void changeTabtextSelector(int post) {

       currentpost=post;
        mLastRb = mCurrRb;
    }

    /*
    * 当前activity已经启动,又开启同一个activity窗口时调用此方法
    */
    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes the new intent visible to getIntent in onRestart, so a SELECT_INDEX
        // extra sent to the running activity selects that tab when it comes back.
        super.onNewIntent(intent);
        setIntent(intent);
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // The default -1 is returned when the value can't be read as an int, and then nothing
        // changes. The extra stays on the intent, so every later restart selects the same tab
        // again.
        if (getIntent() != null && getIntent().hasExtra(SELECT_INDEX)) {
            int index = getIntent().getIntExtra(SELECT_INDEX, -1);
            if (index != -1) {
                setSelectIndex(index);
            }
        }

    }
    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes server time on every start; both callbacks are empty, so this activity does
        // nothing with the result.
        servier_time.refresh_server_time(new query_json() {
            @Override
            public void onRespone(String json, JSONObject json2222, String backmessage, RequestParams params) {
            }
        }, new query_fail() {
            @Override
            public void onRespone(String errorMessage, int errorNo) {
            }
        });

    }
    /**
     * 保存状态
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the read in onCreate, which falls back to 0 when this key is absent.
        outState.putInt(CACHE_SELECT_INDEX, mCurrentSelectIndex);
    }


    @Override
    public void onBackPressed() {
        // On any tab other than home, back switches to home; only on home does the default back
        // handling run. For example, from the cart (2) the first back goes home and the second
        // leaves.
        if (currentpost == 0) {
            super.onBackPressed();
        } else {
            setSelectIndex(0);
        }
    }
    public static f_main getmInstance(){
        return mInstance;
    }
    public void loadaggrement(){

        // Posts for a page and uses only the richtext items in its diypageandroid object; each one
        // fills the overlay's title and HTML body and may make the overlay visible.
        query.dopost(f_main.this,new RequestParams(),"http://shop.example/app/ewei_shopv2_api.php?i=3&r=diypage&comefrom=wxapp&merchid=&authkey&type=44",
                new query_json() {

                    @Override
                    public void onRespone(String errorstring, JSONObject json2222, String backmessage, RequestParams params) {

                        diyitem jsonparser=null;
                        boolean canparsejson=false;
                        // Read once per response; 0 is the value that lets an onlyonce page show
                        // below.
                        int afp = myapplication.getInstance().getagreelicense();
                        try {

                            Gson gson = new Gson();
                            // A missing diypageandroid key or a shape Gson cannot map goes to the
                            // catch, which reports, alerts and leaves canparsejson false, so no
                            // items are handled.
                            jsonparser = gson.fromJson(json2222.getJSONObject("diypageandroid").toString(), diyitem.class);

                            canparsejson=true;
                        } catch (Exception e2) {
                            exceptionlog.sendloagtophp(e2, backmessage, params, json2222.toString());
                            myutill.global_alert_json_data_error(f_main.this, e2);
                            e2.printStackTrace();
                            canparsejson=false;
                        }
                            if (canparsejson) {

                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                                lp.rightMargin = lp.leftMargin = SPCommonUtils.dip2px(f_main.this, 14);
                                LinearLayout.LayoutParams lp_notop = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);

                                lp_notop.leftMargin = 0;
                                lp_notop.rightMargin = 0;

                                    for (int i = 0; i < jsonparser.items.size(); i++) {
                                        com.melvomex.tpshop.aafront.model.diypage.items items = jsonparser.items.get(i);
                                        try {
                                            // Items with any other id are skipped. Several
                                            // richtext items each overwrite the same two views, so
                                            // the last one wins.
                                            if (items.id.equals("richtext")) {
                                                my_ritchtexteditor_style mystyle = items.my_ritchtexteditor_style;

                                                my_ritchtexteditor_content my_content = items.my_ritchtexteditor_content;
                                                my_ritchtexteditor_params my_params = items.my_ritchtexteditor_params;
                                                // onlyonce 1 shows the overlay only while afp is 0,
                                                // and onlyonce 0 shows it on every load. Any other
                                                // value leaves it as it was, for example onlyonce 1
                                                // with afp 1 keeps it hidden. Nothing here hides it
                                                // again.
                                                if(my_params.onlyonce==1&&afp==0){
                                                    licenseaggrement.setVisibility(View.VISIBLE);
                                                }
                                                if(my_params.onlyonce==0){
                                                    licenseaggrement.setVisibility(View.VISIBLE);
                                                }
                                                TextView privatetitle=f_main.this.findViewById(R.id.privatetitle);
                                                TextView prviatecontent=f_main.this.findViewById(R.id.prviatecontent);
                                                // The custom tag handler takes the tags
                                                // Html.fromHtml does not know; the
                                                // LinkMovementMethod set below makes links in the
                                                // body tappable.
                                                Spanned spanned = Html.fromHtml(my_content.content, null, new zhtmltextviewmyhandler(f_main.this));


                                                prviatecontent.setText(spanned);
                                                prviatecontent.setClickable(true);
                                                prviatecontent.setMovementMethod(LinkMovementMethod.getInstance());
                                                // Joining with an empty string turns a null title
                                                // into the text null instead of throwing.
                                                privatetitle.setText(""+my_content.title);
                                                LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                                // The style padding goes through xuxingheight twice
                                                // before dip conversion, and the same margin is used
                                                // on both sides.
                                                lp4.leftMargin = SPCommonUtils.dip2px(f_main.this, myutill.xuxingheight(myutill.xuxingheight(items.my_ritchtexteditor_style.padding)));
                                                lp4.rightMargin = SPCommonUtils.dip2px(f_main.this, myutill.xuxingheight(myutill.xuxingheight(items.my_ritchtexteditor_style.padding)));
                                                prviatecontent.setLayoutParams(lp4);

                                            }

                                        } catch (Exception e) {
                                            // A bad item is reported and alerted, then the loop
                                            // goes on with the next item.
                                            exceptionlog.sendexception(e);
                                            myutill.global_alert_json_data_error(f_main.this, e);
                                        }


                                    }
                            }


                    }

                }

                , new query_fail() {
                    // A network failure is ignored, so the overlay keeps whatever visibility it
                    // had, hidden after onCreate.
                    @Override
                    public void onRespone(String t, int errorNo) {
                    }

                },
                new query_json_parseexception() {
                    @Override
                    public void onParseError(Exception e, String url, RequestParams params) {
                        // Parse errors hide the loading toast, report the exception with the
                        // request URL and parameters, and alert the user.
                        hideLoadingToast(f_main.this);
                        exceptionlog.sendloagtophp(e, url, params, "好像不用记录");
                        myutill.global_alert_json_data_error(f_main.this, e);
                        e.printStackTrace();

                    }
                });
    }
}
