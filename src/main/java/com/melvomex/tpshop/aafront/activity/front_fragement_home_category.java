/*
 * Fragment that POSTs to a fixed category endpoint and shows the reply as two linked lists, with
 * top-level categories on the left and sectioned subcategories on the right. initSubView starts
 * the first load. getdata parses the "cate1" and "cate2" arrays into fields, and instantiation
 * builds both adapters plus the listeners that keep the two lists in step. The left click handler
 * and the right scroll listener share flagArray, which marks the highlighted left row, and
 * isScroll, which lets a click-driven jump skip one scroll callback. checkneedloaddata reloads
 * once the interval from systemdata has passed since the last load.
 */
package com.melvomex.tpshop.aafront.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.melvomex.tpshop.aafront.activity.common.front_spbase_fra;
import com.melvomex.tpshop.aafront.model.scroll_leftdata;
import com.melvomex.tpshop.aafront.model.scroll_rightdata;
import com.melvomex.tpshop.aafront.scrollobj.right_list_view;
import com.melvomex.tpshop.aafront.scrollobj.scroll_left_list_adapter;
import com.melvomex.tpshop.aafront.scrollobj.scroll_right_list_adapter;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class front_fragement_home_category extends front_spbase_fra {
    /**
     * Tapping it forces a reload, and a non-empty "showtitlexx" value from the reply replaces its
     * text.
     */
    private TextView titleTxtv;
    private View myview;
    /**
     * Time of the last load in milliseconds, set in onCreate and reset by checkneedloaddata when
     * it reloads.
     */
    private long starttime=0;
    /**
     * Set in onAttach and used by getdata and both adapters, so it is null for any load started
     * before attach.
     */
    private Context ctx;
    private mypull mypullxx;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ctx=activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        logutill.logaction("actdata",this.getClass());
        super.onCreate(savedInstanceState);
        starttime=System.currentTimeMillis();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata", R.layout.front_fragement_home_category);
        // With a null root the layout is not added to container here; the fragment machinery
        // attaches the returned view.
        parentview= inflater.inflate(R.layout.front_fragement_home_category,null,false);
        super.init(parentview);
        return parentview;
    }
    private View parentview;
    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {


    }
    @Override
    public void initSubView(View _myview) {
        myview=_myview;
        titleTxtv = myview.findViewById(R.id.doevents);
        titleTxtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the debug button, this tap shows a toast before reloading into the same
                // view.
                showToast("刷新中...");
                getdata(myview);
            }
        });
        debugnow=myview.findViewById(R.id.debugnow);
        // The debug button is visible only when constants.ismydebugview is set, but its click
        // handler is attached either way.
        if (constants.ismydebugview) {
            debugnow.setVisibility(View.VISIBLE);
        } else {
            debugnow.setVisibility(View.GONE);
        }
        debugnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getdata(myview);
            }
        });
        // The first load starts as soon as the views are bound.
        getdata(myview);
    }
    private View debugnow;
    public void getdata(View _view) {
        // Copied into a final local so the response callback below can reach it.
        final View view=_view;
        String url="http://shop.example/app/ewei_shopv2_api.php?i=3&r=diypage.getcategorys&type=home&comefrom=wxapp";
        RequestParams params=new RequestParams();
        query.dopost(ctx,params,url,new query_json() {
            @Override
            public void onRespone(String message, JSONObject data,String finalurl,RequestParams params) {
                try {
                    Gson gson=new Gson();
                    // Both "cate1" and "cate2" must be JSON arrays. A missing key or bad element
                    // throws into the catch before instantiation, so the screen is not rebuilt.
                    List<scroll_leftdata> rst1=myutill.s_arraytolist(gson.fromJson(data.getJSONArray("cate1").toString(), scroll_leftdata[].class));
                    leftstringalldata=rst1;
                    List<scroll_rightdata> rst2=myutill.s_arraytolist(gson.fromJson(data.getJSONArray("cate2").toString(), scroll_rightdata[].class));
                    allrightstrdata=rst2;
                    // Runs only after both fields hold the new data, because both adapters read
                    // them.
                    instantiation(view);
                    // The title is optional, and an absent or empty value keeps the current text.
                    if(data.has("showtitlexx")){
                        String msg=data.getString("showtitlexx");
                        if(!mystring.isEmpty(msg)){
                            titleTxtv.setText(""+msg);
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
                // Called when the reply is not valid JSON, and it also hides the loading toast.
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
     * A left-row click clears this so the scroll that setSelection triggers does not move the
     * highlight; the next onScroll sets it back to true.
     */
    private boolean isScroll = true;

    List<scroll_leftdata> leftstringalldata =null;

    /**
     * One flag per left row, true for the highlighted one; it starts with nine slots and row 0
     * highlighted.
     */
    private boolean[] flagArray = {true, false, false, false, false, false, false, false, false};

    List<scroll_rightdata> allrightstrdata =null;

    private void instantiation(View view) {
        // The views are looked up on each load, and new adapters and listeners replace the old
        // ones.
        left_listview = (ListView) view.findViewById(R.id.left_listview);
        pinnedListView = (right_list_view) view.findViewById(R.id.pinnedListView);

        final scroll_right_list_adapter sectionedAdapter = new scroll_right_list_adapter(ctx, leftstringalldata, allrightstrdata);

        pinnedListView.setAdapter(sectionedAdapter);
        // The array is grown before the left adapter receives it, because the adapter keeps this
        // array and the listeners change it in place. Arrays.copyOf pads with false, so 12
        // categories leave slots 9 to 11 false. With fewer than nine categories the extra slots
        // stay.
        if (flagArray.length < leftstringalldata.size()) {
            flagArray = Arrays.copyOf(flagArray, leftstringalldata.size());
        }
        adapter = new scroll_left_list_adapter(ctx, leftstringalldata, flagArray);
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

                // Finds the right-list position of the clicked section's first row, where each
                // earlier section adds its item count plus one header row. With sections of 3 and
                // 2 items, clicking position 2 gives (3+1)+(2+1)=7.
                int rightSection = 0;
                for (int i = 0; i < position; i++) {
                    rightSection += sectionedAdapter.getCountForSection(i) + 1;
                }
                pinnedListView.setSelection(rightSection);
            }
        });
        // The listener keeps currentSection and lastSection between calls, so the left adapter is
        // refreshed only when the section at the top of the right list changes.
        pinnedListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            /** 当前滚动到的组 **/
            int currentSection = 0;
            /** 上一次滚动到的组 **/
            int lastSection = 0;
            int num = 0;// listview左侧滚动到第几个了

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When the right list comes to rest with its last row visible, the left list jumps
                // to position 130. When its first row is at the top, the left list returns to
                // position 0.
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
                // Skips exactly one callback after a left click, then tracking resumes.
                if (isScroll == false) {
                    isScroll = true;
                    return;// 不为true直接返回
                }
                // Highlights the left row whose index equals the section of the right list's first
                // visible row, and records that index as currentSection.
                for (int i = 0; i < leftstringalldata.size(); i++) {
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
                    // True when the visible rows end one short of the list end, e.g. 30 + 9 == 40
                    // - 1; the left list then jumps to position 130.
                    if(firstVisibleItem+visibleItemCount==totalItemCount-1){
                        left_listview.setSelection(130);
                        return;
                    }
                }
            }
        });
    }
    /**
     * Reloads only when the context is still valid, systemdata is loaded and enough time has
     * passed.
     */
    public void checkneedloaddata(){
        if(!myutill.isvalidcontext(ctx)){
            return;
        }
        systemdata sysdata=myapplication.getInstance().sysdata;
        if(sysdata==null){
            return ;
        }
        try
        {
            Date d1 = new Date(starttime);
            Date d2 = new Date(System.currentTimeMillis());
            long diff = d2.getTime() - d1.getTime();
            // Holds whole seconds, not days: 90500 ms elapsed gives 90, so fronttimediff is
            // compared in seconds.
            long days = (diff / 1000);
            if(days>=sysdata.fronttimediff){
                // Reset before the reload so the next interval counts from now.
                starttime=System.currentTimeMillis();
                getdata(myview);
            }
        }
        catch (Exception e)
        {
            // A failure here is only reported and no reload happens.
            exceptionlog.sendmymessagewithexeceptionandmessage(e,"时间计算有问题");
        }
    }
}
