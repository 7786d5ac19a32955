/*
 * Activity form of the home category screen, wired by AndroidAnnotations: its subclass sets the
 * layout, binds titlebarsearch and then calls init. init shows or hides the debug button and
 * starts the first load. getdata POSTs to a fixed category endpoint, stores the "cate1" and
 * "cate2" arrays in fields and calls instantiation, which builds the left category list and the
 * sectioned right list. The left click handler and the right scroll listener share flagArray,
 * which marks the highlighted left row, and isScroll, which lets a click-driven jump skip one
 * scroll callback. checkneedupdate reloads after the interval given by systemdata.
 */
package com.melvomex.tpshop.aafront.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaathirdlib.zscrollviewrefreshx.mypull;
import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.model.systemdata;
import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.aaaaglobal.mystring;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aafront.activity.common.front_spbase;
import com.melvomex.tpshop.aafront.model.scroll_leftdata;
import com.melvomex.tpshop.aafront.model.scroll_rightdata;
import com.melvomex.tpshop.aafront.scrollobj.right_list_view;
import com.melvomex.tpshop.aafront.scrollobj.scroll_left_list_adapter;
import com.melvomex.tpshop.aafront.scrollobj.scroll_right_list_adapter;
import com.melvomex.tpshop.aafront.view.front_titlebar;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

@EActivity(R.layout.front_fragement_home_category_single)
public class front_fragement_home_category_single extends front_spbase {
    @ViewById
    front_titlebar titlebarsearch;
    @Override
    public void initSubViews() {
        // Passes this activity to the title bar's back action.
        titlebarsearch.setbackaction(this);
    }

    /**
     * Time of the last load in milliseconds, set in onCreate and reset when checkneedupdate
     * reloads.
     */
    private long starttime=0;
    private mypull mypullxx;
    private View myview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata", R.layout.front_fragement_home_category_single);
        // This must run before the content view is set, and the subclass sets the layout only
        // after this onCreate returns.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        starttime=System.currentTimeMillis();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {


    }
    private View parentview;
    @Override
    public void init() {
        super.init();
        debugnow=findViewById(R.id.debugnow);
        // The button is shown only in debug-view mode, but the click handler that reloads is
        // attached either way.
        if (constants.ismydebugview) {
            debugnow.setVisibility(View.VISIBLE);
        } else {
            debugnow.setVisibility(View.GONE);
        }
        debugnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getdata();
            }
        });
        // The first load starts as soon as the views are bound.
        getdata();
    }
    private View debugnow;
    public void getdata() {
        String url="http://shop.example/app/ewei_shopv2_api.php?i=3&r=diypage.getcategorys&type=home&comefrom=wxapp";
        RequestParams params=new RequestParams();
        // Named so the anonymous callbacks below can pass the activity as a Context.
        front_fragement_home_category_single ctx=this;
        query.dopost(ctx,params,url,new query_json() {
            @Override
            public void onRespone(String message, JSONObject data,String finalurl,RequestParams params) {
                try {
                    Gson gson=new Gson();
                    // Needs both "cate1" and "cate2" arrays. A missing key or bad element throws
                    // into the catch before instantiation, so the lists are not rebuilt.
                    List<scroll_leftdata> rst1=myutill.s_arraytolist(gson.fromJson(data.getJSONArray("cate1").toString(), scroll_leftdata[].class));
                    leftstringalldata=rst1;
                    List<scroll_rightdata> rst2=myutill.s_arraytolist(gson.fromJson(data.getJSONArray("cate2").toString(), scroll_rightdata[].class));
                    allrightstrdata=rst2;
                    // Both fields hold the new data by this point, as both adapters read them.
                    instantiation();
                    if(data.has("showtitlexx")){
                        String msg=data.getString("showtitlexx");
                        if(!mystring.isEmpty(msg)){
                        }
                    }
                } catch (Exception ex) {
                    // Parse or list-building errors are reported with the URL, params and raw
                    // reply, then shown to the user.
                    exceptionlog.sendloagtophp(ex,finalurl,params,data.toString());
                    myutill.global_alert_json_data_error(ctx,ex);
                    ex.printStackTrace();
                }
            }
        }, new query_fail() {
            @Override
            public void onRespone(String getString, int mycode) {
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception e, String resString, RequestParams myval) {
                // For a reply that is not JSON, this hides the loading toast, reports the raw text
                // and alerts the user.
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(e,resString,myval,"好像不用记录");
                myutill.global_alert_json_data_error(ctx,e);
                e.printStackTrace();
            }
        });
    }
    ListView left_listview;
    right_list_view pinnedListView;
    private scroll_left_list_adapter adapter;

    /**
     * A left-row click clears this so the scroll caused by setSelection does not move the
     * highlight; the next onScroll restores it.
     */
    private boolean isScroll = true;

    List<scroll_leftdata> leftstringalldata =null;

    /**
     * One flag per left row, true for the highlighted one, starting with nine slots and row 0
     * highlighted.
     */
    private boolean[] flagArray = {true, false, false, false, false, false, false, false, false};

    List<scroll_rightdata> allrightstrdata =null;

    private void instantiation() {
        // Looked up on each load, and every reload builds new adapters and listeners.
        left_listview = (ListView) findViewById(R.id.left_listview);
        pinnedListView = (right_list_view) findViewById(R.id.pinnedListView);

        final scroll_right_list_adapter sectionedAdapter = new scroll_right_list_adapter(this, leftstringalldata, allrightstrdata);

        pinnedListView.setAdapter(sectionedAdapter);
        // The array is grown before the left adapter keeps a reference to it. Arrays.copyOf pads
        // with false, so 11 categories leave slots 9 and 10 false.
        if (flagArray.length < leftstringalldata.size()) {
            flagArray = Arrays.copyOf(flagArray, leftstringalldata.size());
        }
        adapter = new scroll_left_list_adapter(this, leftstringalldata, flagArray);
        left_listview.setAdapter(adapter);
        sectionedAdapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        left_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                isScroll = false;
                // After this loop only the clicked row's flag is true.
                for (int i = 0; i < leftstringalldata.size(); i++) {
                    if (i == position) {
                        flagArray[i] = true;
                    } else {
                        flagArray[i] = false;
                    }
                }
                adapter.notifyDataSetChanged();

                // Each section before the clicked one adds its items plus one header row. With
                // sections of 4 and 0 items, clicking position 2 gives 5+1=6.
                int rightSection = 0;
                for (int i = 0; i < position; i++) {
                    rightSection += sectionedAdapter.getCountForSection(i) + 1;
                }
                pinnedListView.setSelection(rightSection);
            }
        });
        // currentSection and lastSection persist across calls, so the left adapter is refreshed
        // only when the top section changes.
        pinnedListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            /** 当前滚动到的组 **/
            int currentSection = 0;
            /** 上一次滚动到的组 **/
            int lastSection = 0;
            int num = 0;// listview左侧滚动到第几个了

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // At rest, a visible last right row sends the left list to position 130, and a
                // first right row at the top sends it to position 0.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if(pinnedListView.getLastVisiblePosition() == (pinnedListView.getCount() -1)){
                        left_listview.setSelection(130);
                    }
                    if(pinnedListView.getFirstVisiblePosition() == 0){
                        left_listview.setSelection(0);
                    }
                }
            }

            String test = "10";

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // Skips exactly one callback after a left click.
                if (isScroll == false) {
                    isScroll = true;
                    return;// 不为true直接返回
                }
                // Goes over the whole flagArray, so slots past the category count are cleared too;
                // only the slot equal to the top section stays true.
                for (int i = 0; i < flagArray.length; i++) {
                    if (i == sectionedAdapter.getSectionForPosition(pinnedListView.getFirstVisiblePosition())) {
                        flagArray[i] = true;
                        currentSection = i;
                    } else {
                        flagArray[i] = false;
                    }
                }
                if (currentSection != lastSection) { //滚动到不同位置初始化
                    adapter.notifyDataSetChanged();
                    lastSection = currentSection;
                    // A highlighted row at either edge of the left list is brought to the top.
                    if(currentSection==left_listview.getLastVisiblePosition()){
                        left_listview.setSelection(currentSection);
                    }

                    if(currentSection==left_listview.getFirstVisiblePosition()){
                        left_listview.setSelection(currentSection);
                    }
                    // True when the visible rows end one short of the total, e.g. 25 + 8 == 34 -
                    // 1.
                    if(firstVisibleItem+visibleItemCount==totalItemCount-1){
                        left_listview.setSelection(130);
                        return;
                    }
                }
            }
        });
    }
    /**
     * Reloads once enough time has passed, returning early while systemdata is not loaded.
     */
    public void checkneedupdate(){
        systemdata sysdata=myapplication.getInstance().sysdata;
        if(sysdata==null){
            return;
        }
        try
        {
            Date d1 = new Date(starttime);
            Date d2 = new Date(System.currentTimeMillis());
            long diff = d2.getTime() - d1.getTime();
            // Holds whole seconds: 4200 ms elapsed gives 4, so fronttimediff is compared in
            // seconds.
            long days = (diff / 1000);
            if(days>=sysdata.fronttimediff){
                // Reset before the reload so the next interval counts from now.
                starttime=System.currentTimeMillis();
                getdata();
            }
        }
        catch (Exception e)
        {
            exceptionlog.sendmymessagewithexeceptionandmessage(e,"时间计算有问题");
        }
    }
}
