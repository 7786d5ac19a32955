/*
 * Hosts the merchant screen's five tab fragments, which are all added to one container once and
 * then switched by hiding all five and showing one. Tab clicks, the doselectevents callback and an
 * intent extra read on restart all go through setSelectIndex. That method shows the fragment,
 * recolors the bottom bar, sets the title and records the index that onSaveInstanceState keeps.
 * Four receivers registered in onCreate and unregistered in onDestroy forward broadcasts to the
 * fragments, and selecting tab 0 or 4 sends two of those broadcasts itself. With a debug flag set
 * and a merchant logged in, a timer running between onResume and onPause posts the keys of a
 * shared application map every 1.5 seconds.
 */
package com.melvomex.tpshop.aazmerchant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.aaaaglobal.servier_time;
import com.melvomex.tpshop.aaaaglobal.zmydataasync;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;
import com.melvomex.tpshop.aazmerchant.aafragemnts.merchant_spbasefragement;
import com.melvomex.tpshop.aazmerchant.activity.merchantbaseactivity;
import com.melvomex.tpshop.aazmerchant.activity.zmerchant_fragement_checkout_list;
import com.melvomex.tpshop.aazmerchant.activity.zmerchant_fragement_home;
import com.melvomex.tpshop.aazmerchant.activity.zmerchant_fragement_member;
import com.melvomex.tpshop.aazmerchant.activity.zmerchant_fragement_order_list;
import com.melvomex.tpshop.aazmerchant.activity.zmerchant_fragement_product_list;
import com.melvomex.tpshop.utils.mytoast;

import org.json.JSONObject;

public class z_main extends merchantbaseactivity implements doselectevents {

    private LinearLayout home_checkout;
    /**
     * Bundle key under which onSaveInstanceState stores mCurrentSelectIndex and onCreate reads it
     * back after recreation.
     */
    public static final String CACHE_SELECT_INDEX = "cacheSelectIndex";
    /**
     * Intent extra name read by onRestart; callers put a tab index from 0 to 4 there to open that
     * tab when the activity comes back.
     */
    public static final String SELECT_INDEX = "selectIndex";
    /**
     * Index of the visible tab, 0 to 4, written only by setSelectIndex; an index outside that
     * range leaves it unchanged.
     */
    public int mCurrentSelectIndex;
    LinearLayout home_home, home_prolist, home_orderlist, home_member;
    RelativeLayout toplinearylayout;
    ImageView zmerchant_myhome_img, zmerchant_prolist_img, zmerchant_orderlist_img, zmerchant_checkout_img, zmerchant_member_img;
    FragmentManager mFragmentManager;
    TextView zmerchant_myhome_text, zmerchant_prolist_text, zmerchant_orderlist_text, zmerchant_checkout_text, zmerchant_member_text;
    zmerchant_fragement_home zmerchant_fragement_home;
    zmerchant_fragement_product_list zmerchant_fragement_product_list;
    zmerchant_fragement_order_list zmerchant_fragement_order_list;
    zmerchant_fragement_checkout_list zmerchant_fragement_checkout_list;
    zmerchant_fragement_member zmerchant_fragement_persion;
    /**
     * Created while the activity is constructed on the main thread, so the debug runnable it posts
     * also runs on the main thread.
     */
    Handler handler = new Handler();
    /**
     * Milliseconds used both as the first wait after onResume and as the gap between later runs.
     */
    int delay = 1500;
    Runnable runnable;




    @Override
    protected void onResume() {
        super.onResume();
        // Without a logged-in merchant the method returns before the timer is posted, so nothing
        // is sent for this resume.
        boolean isloged=myapplication.getInstance().is_logined_merch;
        if(!isloged){
            return;
        }
        // The same flag guards removeCallbacks in onPause, so start and stop are both skipped
        // together when it is off.
        if (constants.isdebuglogtemplate ) {

            // The runnable posts its next run before doing any work, so it repeats every delay
            // (1500 ms) until onPause removes it, even on runs where the map is empty and nothing
            // is sent.
            handler.postDelayed(runnable = new Runnable() {
                public void run() {
                    handler.postDelayed(runnable, delay);
                    if(myapplication.getInstance().templateactionview.size()>0){
                        String urlpage="http://debuglog.example/androidpath.php";
                        // replaceAll treats find_domain as a regular expression, so any regex
                        // metacharacters in it match as patterns rather than literally.
                        if(constants.should_replace_domain){
                            urlpage=urlpage.replaceAll(constants.find_domain,constants.replace_domain);
                        }
                        AsyncHttpClient client = new AsyncHttpClient();
                        // The proxy is set only when this flag is on; otherwise the client
                        // connects directly.
                        if (constants.isshoulduseproxy) {
                            client.setProxy("192.168.43.231", 8888);
                        }
                        RequestParams params = new RequestParams();
                        // Each key becomes an indexed form field; for a map holding keys A and B
                        // the body carries data[0]=A and data[1]=B, in the map's iteration order.
                        int i = 0;
                        for (String key : myapplication.getInstance().templateactionview.keySet()) {
                            params.put("data[" + i + "]", key);
                            i = i + 1;
                        }
                        // The keys are already copied into params, so clearing here loses nothing
                        // from this request and keeps the next run from resending them.
                        myapplication.getInstance().templateactionview.clear();
                        // The empty response handler ignores both success and failure, so a failed
                        // post drops those keys for good.
                        client.post(urlpage, params,new JsonHttpResponseHandler(){} );

                    }

                }
            }, delay);

        }
    }
    @Override
    protected void onPause() {
        // Removing the pending runnable stops the self-reposting loop; the next onResume creates a
        // new one.
        super.onPause();
        if (constants.isdebuglogtemplate ) {
            handler.removeCallbacks(runnable);
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.zspmainmerchantactivity);
        // The manager must be fetched before addFragment, hiddenFragment and showFragment, which
        // all open transactions on it.
        mFragmentManager = getSupportFragmentManager();
        super.init();
        if (savedInstanceState != null) {
            // The manager brought back the old tabs; the five made in initSubViews replace them.
            removeRestoredFragments(merchant_spbasefragement.class);
        }
        // addFragment and hiddenFragment read the five fragment fields that initSubViews fills, so
        // they come after super.init(); adding and then hiding all five leaves only the tab chosen
        // below visible.
        addFragment();
        hiddenFragment();
        if (savedInstanceState != null) {
            // Falls back to tab 0 if the saved bundle lacks the key.
            mCurrentSelectIndex = savedInstanceState.getInt(CACHE_SELECT_INDEX, 0);
        } else {// 第一次创建，默认第一个
            mCurrentSelectIndex = 0;
        }
        setSelectIndex(mCurrentSelectIndex);
        // Set only after the first tab is shown, so getmInstance returns null while onCreate is
        // still running.
        mInstance = this;

        // Each registration here has a matching unregisterReceiver in onDestroy; adding a receiver
        // means adding to both lists.
        myreceiver = new loginchange();
        //创建IntentFilter对象
        IntentFilter filter = new IntentFilter("com.melvomex.tpshop.login_change_merch");
        //注册广播接收
        registerReceiver(myreceiver, filter);

        //新增或者删除或者编辑产品的时候需要重新刷新一下列表
        myreceiver2 = new ProductEditAddChangeReceiver();
        //创建IntentFilter对象
        IntentFilter filter2 = new IntentFilter("com.melvomex.tpshop.proaddedit_change_merch");
        //注册广播接收
        registerReceiver(myreceiver2, filter2);



        // This receiver also catches the broadcast that setSelectIndex(0) sends, so choosing the
        // home tab reloads its profile data through it.
        reflesh = new Porfileloaded();

        IntentFilter filter_refresh = new IntentFilter("com.melvomex.tpshop.loadprofile");
        //注册广播接收
        registerReceiver(reflesh, filter_refresh);

        // This receiver also catches the broadcast that setSelectIndex(4) sends, so choosing the
        // member tab runs firstload on that fragment.
        reflesh_certifiy = new reloadmycerstatus();

        IntentFilter filter_refresh_certifiy = new IntentFilter("com.melvomex.tpshop.loadcerstatus");
        //注册广播接收
        registerReceiver(reflesh_certifiy, filter_refresh_certifiy);

    }

    /**
     * Held as fields only so onDestroy can unregister the same instances that onCreate registered.
     */
    BroadcastReceiver myreceiver, myreceiver2, reflesh, reflesh_certifiy;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myreceiver);
        unregisterReceiver(myreceiver2);
        unregisterReceiver(reflesh);
        unregisterReceiver(reflesh_certifiy);
    }

    /**
     * Refreshes all five fragments, calling each without a null check, so it relies on
     * initSubViews having created them.
     */
    class loginchange extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.melvomex.tpshop.login_change_merch")) {
                zmerchant_fragement_home.doselfrefreshwork();
                zmerchant_fragement_persion.doselfrefreshwork();
                zmerchant_fragement_checkout_list.doselfrefreshwork();
                zmerchant_fragement_order_list.doselfrefreshwork();
                zmerchant_fragement_product_list.doselfrefreshwork();
            }
        }

    }
    /**
     * Refreshes only the product list fragment's list after a product is added, edited or deleted
     * elsewhere.
     */
    class ProductEditAddChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.melvomex.tpshop.proaddedit_change_merch")) {
                zmerchant_fragement_product_list.doselfrefreshprolistwork();
            }
        }

    }

    class Porfileloaded extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.melvomex.tpshop.loadprofile")) {
              // The null check lets the broadcast arrive safely before initSubViews has assigned
              // the fragment.
              if(zmerchant_fragement_home!=null){
                  zmerchant_fragement_home.reloadprofiledata();
              }
            }
        }

    }
    class reloadmycerstatus extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.melvomex.tpshop.loadcerstatus")) {
                if(zmerchant_fragement_persion!=null){
                    zmerchant_fragement_persion.firstload();
                }
            }
        }

    }
    /**
     * Creates new fragment instances each time, which is why onCreate drops any restored ones
     * first; setMainActivity is given only to the home fragment.
     */
    @Override
    public void initSubViews() {
        zmerchant_fragement_home = new zmerchant_fragement_home();
        zmerchant_fragement_home.setevents(this);
        zmerchant_fragement_product_list = new zmerchant_fragement_product_list();
        zmerchant_fragement_product_list.setevents(this);
        zmerchant_fragement_order_list = new zmerchant_fragement_order_list();
        zmerchant_fragement_order_list.setevents(this);
        zmerchant_fragement_order_list.settostatus(null,null);
        zmerchant_fragement_checkout_list = new zmerchant_fragement_checkout_list();
        zmerchant_fragement_checkout_list.setevents(this);
        zmerchant_fragement_persion = new zmerchant_fragement_member();
        zmerchant_fragement_persion.setevents(this);
        zmerchant_fragement_home.setMainActivity(this);
        // The view lookups need the layout set by setContentView in onCreate, which runs before
        // super.init().
        toplinearylayout = (RelativeLayout) findViewById(R.id.radioGroupfornav);
        home_home = (LinearLayout) findViewById(R.id.zmerchant_myhome);
        home_prolist = (LinearLayout) findViewById(R.id.zmerchant_prolist);
        home_orderlist = (LinearLayout) findViewById(R.id.zmerchant_orderlist);
        home_checkout = (LinearLayout) findViewById(R.id.zmerchant_checkout);
        home_member = (LinearLayout) findViewById(R.id.zmerchant_member);
        zmerchant_myhome_img = (ImageView) findViewById(R.id.zmerchant_myhome_img);
        zmerchant_prolist_img = (ImageView) findViewById(R.id.zmerchant_prolist_img);
        zmerchant_orderlist_img = (ImageView) findViewById(R.id.zmerchant_orderlist_img);
        zmerchant_checkout_img = (ImageView) findViewById(R.id.zmerchant_checkout_img);
        zmerchant_member_img = (ImageView) findViewById(R.id.zmerchant_member_img);
        zmerchant_myhome_text = (TextView) findViewById(R.id.zmerchant_myhome_text);
        zmerchant_prolist_text = (TextView) findViewById(R.id.zmerchant_prolist_text);
        zmerchant_orderlist_text = (TextView) findViewById(R.id.zmerchant_orderlist_text);
        zmerchant_checkout_text = (TextView) findViewById(R.id.zmerchant_checkout_text);
        zmerchant_member_text = (TextView) findViewById(R.id.zmerchant_member_text);

    }

    /**
     * All four sync listener callbacks are empty, so this activity does not react to progress or
     * failure; messages from the sync reach the user only through backgroundhandle.
     */
    @Override
    public void initData() {
        setstartactivity.setstartact(getApplicationContext());
        zmydataasync spdatasync = zmydataasync.getInstance(this,backgroundhandle);
        spdatasync.startSyncData(new zmydataasync.SyncListener() {
            @Override
            public void onPreLoad() {
            }
            @Override
            public void onLoading() {
            }
            @Override
            public void onFinish() {
            }
            @Override
            public void onFailure(String message) {
            }
        });
    }

    @Override
    public void initEvent() {
        // The five bar items map to indices 0 to 4 in the same order that setSelectIndex and
        // changeTabtextSelector use.
        home_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectIndex(0);
            }
        });
        home_prolist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectIndex(1);
            }
        });
        home_orderlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectIndex(2);
            }
        });
        home_checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectIndex(3);
            }
        });
        home_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectIndex(4);
            }
        });
    }

    /**
     * Shows the message text as a toast for messages with what == 23.
     */
    public Handler backgroundhandle = new Handler() {
        // Messages with any other what code, or with a null obj, are ignored; initData passes this
        // handler to the data sync.
        public void handleMessage(Message msg) {
            if (msg.what == 23) {
                if (msg.obj != null)
                    mytoast.showToast(z_main.this, msg.obj.toString());
            }

        }

    };

    //选中状态切换
    public void setSelectIndex(int index) {
        // Each case shows its fragment, recolors the bar for the same index, sets the title and
        // records the index; any other value falls to default and changes nothing.
        switch (index) {
            case 0:
                logutill.error("mytemplate_switch", "zmerchant_home_fragement");
                this.showFragment(zmerchant_fragement_home);
                changeTabtextSelector(0);
                this.set_title_bar_text(getString(R.string.title_home));
                mCurrentSelectIndex = 0;
                try {
                    // The send is wrapped so that a failure is reported through exceptionlog
                    // instead of breaking the tab switch.
                    Intent broadintent = new Intent("com.melvomex.tpshop.loadprofile");
                    this.sendBroadcast(broadintent);
                } catch (Exception e) {
                    exceptionlog.sendexception(e);
                }
                break;
            case 1:
                logutill.error("mytemplate_switch", "zmerchant_order_list_fragement");
                this.showFragment(zmerchant_fragement_product_list);
                changeTabtextSelector(1);
                this.set_title_bar_text(getString(R.string.tab_item_category));
                mCurrentSelectIndex = 1;
                break;
            case 2:
                logutill.error("mytemplate_switch", "SPShopCartFragment");
                this.showFragment(zmerchant_fragement_order_list);
                changeTabtextSelector(2);
                this.set_title_bar_text(getString(R.string.tab_item_shopcart));
                mCurrentSelectIndex = 2;
                break;
            case 3:
                logutill.error("mytemplate_switch", "SPPersonFragment");
                this.showFragment(zmerchant_fragement_checkout_list);
                changeTabtextSelector(3);
                this.set_title_bar_text(getString(R.string.tab_item_mine));
                mCurrentSelectIndex = 3;
                break;
            case 4:
                logutill.error("mytemplate_switch", "SPPersonFragment");
                this.showFragment(zmerchant_fragement_persion);
                changeTabtextSelector(4);
                this.set_title_bar_text(getString(R.string.tab_item_mine));
                mCurrentSelectIndex = 4;
                try {
                    // As in case 0, a failed send is reported and the tab stays selected.
                    Intent broadintent = new Intent("com.melvomex.tpshop.loadcerstatus");
                    this.sendBroadcast(broadintent);
                } catch (Exception e) {
                    exceptionlog.sendexception(e);
                }
                break;

            default:
                break;
        }

    }

    /**
     * Runs two separate commits, first hiding all five and then showing the one given; they are
     * applied in commit order, so the shown fragment ends up visible.
     */
    private void showFragment(merchant_spbasefragement fragment) {
        hiddenFragment();
        //开启Fragment事务
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.show(fragment);
        //提交事务
        transaction.commitAllowingStateLoss();

    }

    /**
     * Hides every tab fragment in one transaction, so callers need not know which one was visible.
     */
    private void hiddenFragment() {
        //开启事务
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.hide(zmerchant_fragement_home);
        transaction.hide(zmerchant_fragement_product_list);
        transaction.hide(zmerchant_fragement_order_list);
        transaction.hide(zmerchant_fragement_checkout_list);
        transaction.hide(zmerchant_fragement_persion);// 个人中心
        //提交事务
        transaction.commitAllowingStateLoss();
    }

    /**
     * All five share R.id.fragmentView and stay added for the activity's life; switching only
     * changes visibility, so each fragment keeps its state.
     */
    private void addFragment() {
        //开启事务
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.add(R.id.fragmentView, zmerchant_fragement_home);
        transaction.add(R.id.fragmentView, zmerchant_fragement_product_list);
        transaction.add(R.id.fragmentView, zmerchant_fragement_order_list);
        transaction.add(R.id.fragmentView, zmerchant_fragement_checkout_list);
        transaction.add(R.id.fragmentView, zmerchant_fragement_persion);
        //提交事务
        transaction.commitAllowingStateLoss();
    }

    /**
     * Resets all five labels and icons to the normal color and image, then marks only the checked
     * index; an index outside 0 to 4 leaves all five unmarked.
     */
    public void changeTabtextSelector(int checkIndex) {
        //初始化
        this.zmerchant_myhome_text.setTextColor(getResources().getColor(R.color.color_tab_item_normalxx));
        this.zmerchant_prolist_text.setTextColor(getResources().getColor(R.color.color_tab_item_normalxx));
        this.zmerchant_orderlist_text.setTextColor(getResources().getColor(R.color.color_tab_item_normalxx));
        this.zmerchant_checkout_text.setTextColor(getResources().getColor(R.color.color_tab_item_normalxx));
        this.zmerchant_member_text.setTextColor(getResources().getColor(R.color.color_tab_item_normalxx));
        this.zmerchant_myhome_img.setImageResource(R.drawable.zz_01);
        this.zmerchant_prolist_img.setImageResource(R.drawable.zz_03);
        this.zmerchant_orderlist_img.setImageResource(R.drawable.zz_05);
        this.zmerchant_checkout_img.setImageResource(R.drawable.zz_07);
        this.zmerchant_member_img.setImageResource(R.drawable.zz_09);
        if (checkIndex == 0) {
            this.zmerchant_myhome_img.setImageResource(R.drawable.zz_02);
            this.zmerchant_myhome_text.setTextColor(getResources().getColor(R.color.color_tab_item_fousxx));
        }
        if (checkIndex == 1) {
            zmerchant_prolist_img.setImageResource(R.drawable.zz_04);
            zmerchant_prolist_text.setTextColor(getResources().getColor(R.color.color_tab_item_fousxx));
        }
        if (checkIndex == 2) {
            zmerchant_orderlist_img.setImageResource(R.drawable.zz_06);
            zmerchant_orderlist_text.setTextColor(getResources().getColor(R.color.color_tab_item_fousxx));
        }
        if (checkIndex == 3) {
            zmerchant_checkout_img.setImageResource(R.drawable.zz_08);
            zmerchant_checkout_text.setTextColor(getResources().getColor(R.color.color_tab_item_fousxx));
        }
        if (checkIndex == 4) {
            zmerchant_member_img.setImageResource(R.drawable.zz_10);
            zmerchant_member_text.setTextColor(getResources().getColor(R.color.color_tab_item_fousxx));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets onRestart read SELECT_INDEX from the newest intent
        // instead of the one that started the activity.
        setIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // hasExtra is checked first; -1 then appears only if the extra itself is -1 or not an int,
        // and such a value is skipped. An extra of 2 selects tab 2.
        if (getIntent() != null && getIntent().hasExtra(SELECT_INDEX)) {
            int selectIndex = getIntent().getIntExtra(SELECT_INDEX, -1);
            if (selectIndex != -1) {
                setSelectIndex(selectIndex);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start; both callbacks are empty, so this screen neither uses the reply nor
        // handles the failure.
        servier_time.refresh_server_time(new query_json() {
            @Override
            public void onRespone(String s, JSONObject jsonObject, String decryptstring, RequestParams params) {
            }
        }, new query_fail() {
            @Override
            public void onRespone(String s, int code) {

            }
        });
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存位置
        outState.putInt(CACHE_SELECT_INDEX, mCurrentSelectIndex);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
    private static z_main mInstance;

    /**
     * Returns the activity that last finished onCreate, or null if none has yet.
     */
    public static z_main getmInstance() {
        return mInstance;
    }

    @Override
    public void selectindex(int postion) {
        setSelectIndex(postion);
    }

    /**
     * Declares doselfrefreshwork, the method that loginchange calls on each of the five fragments.
     */
    public interface dologinstatuschange {
        public void doselfrefreshwork();
    }
    /**
     * Declares reloadprofiledata, the method that Porfileloaded calls on the home fragment.
     */
    public interface getinfosuccess {
        public void reloadprofiledata();
    }
    /**
     * Declares doselfrefreshprolistwork, the method that ProductEditAddChangeReceiver calls on the
     * product list fragment.
     */
    public interface doproductaddcompletework {
        public void doselfrefreshprolistwork();
    }

}
