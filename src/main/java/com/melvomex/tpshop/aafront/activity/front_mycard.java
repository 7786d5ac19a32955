/*
 * Runs a screen with two card pages in a ViewPager, page 0 backed by the adapter's allcard and
 * page 1 by its mycard, with tab labels tc1/tc2 and underline views marking the selected page.
 * Selecting a page by swipe or by tapping a tab header moves the highlight and records the
 * position in nowpositon. A "paycomplete" broadcast reloads the page held in nowpositon. A
 * "com.melvomex.tpshop.loadprofile" broadcast rewrites the tab counts. initSubViews dereferences
 * the view fields, so it must run after they are assigned; it also builds fragref, which the click
 * handlers and receivers rely on.
 */
package com.melvomex.tpshop.aafront.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.loading_dialog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aafront.activity.common.front_spbase;
import com.melvomex.tpshop.aafront.adapter.front_mycard_center_adapter;
import com.melvomex.tpshop.aafront.model.model_member_mycard_step3_payresult;
import com.melvomex.tpshop.aafront.view.front_titlebar;
import com.melvomex.tpshop.aafront.view.zfront_commondialog;

/**
 * Also acts as the adapter's showdialog listener, so pages can report pay results through this
 * activity.
 */
public class front_mycard extends front_spbase
        implements front_mycard_center_adapter.showdialog {

    FragmentPagerAdapter fragPagerAdapter;
    private front_mycard_center_adapter fragref;
    private Context ctx;

    /**
     * Selected page index, updated only in onPageSelected; starts at 0 to match the first page
     * shown.
     */
    private int nowpositon=0;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {

        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.front_mycard);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The manager brought back the old pages; the pager shows the adapter's two new ones,
            // which this screen loads and refreshes.
            removeRestoredFragments(front_mycard_center_fragement.class);
        }

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        
        /*
         *  注册广播用于接收支付完成
         */
        IntentFilter intentFilter = new IntentFilter("paycomplete");
        registerReceiver(new BroadcastReceiver() {
            
            @Override
            public void onReceive(Context context, Intent intent) {
            	if (intent.getAction().equals("paycomplete")) {
                    // Only the page the user is on is reloaded; e.g. with nowpositon 1 the pager
                    // stays on page 1 without animation and only mycard refreshes.
                    if(nowpositon==0) {
                    	
                        mViewPager.setCurrentItem(0, false);
                        fragref.allcard.refreshData();
                        
                    }

                    if(nowpositon==1) {
                    	
                        mViewPager.setCurrentItem(1, false);
                        fragref.mycard.refreshData();

                    }

            	}
            }
        }, intentFilter);
        
        
        
        
        
        /*
         *  注册广播用于接收支付取消
         */
        IntentFilter intentFilter2 = new IntentFilter("paycancle");
        registerReceiver(new BroadcastReceiver() {
            
            @Override
            public void onReceive(Context context, Intent intent) {
            	if (intent.getAction().equals("paycancle")) {


            	}
            }
        }, intentFilter2);


        //刷新标签上的会员卡数量
        IntentFilter intentFilter33 = new IntentFilter("com.melvomex.tpshop.loadprofile");
        registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {


                // The counts come from the application singleton, not from the intent, so whoever
                // sends this broadcast must update cardcount and cardmycount first.
                tc1.setText("全部(" + myapplication.getInstance().cardcount + ")");
                tc2.setText("我的会员卡(" + myapplication.getInstance().cardmycount + ")");


            }
        }, intentFilter33);



    }


    
    
    @Override
    public void init() {
        super.init();
    }

    @Override
    public void initSubViews() {

        titlebarforder.setbackaction(this);


        // Gets the fragment manager, a context and this activity as its dialog callback.
        fragref = new front_mycard_center_adapter(this.getSupportFragmentManager(), this,this);

        // Same object as fragref, kept under the FragmentPagerAdapter type.
        fragPagerAdapter = fragref;

        mViewPager.setAdapter(fragref);

        // Keeps up to four pages on each side alive, so the pages behind allcard and mycard are
        // not torn down when switching.
        mViewPager.setOffscreenPageLimit(4);

        mViewPager.setCurrentItem(0);



        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            // This method will be invoked when a new page becomes selected.
            @Override
            public void onPageSelected(int position) {


                // Both tabs are reset first so only the selected one ends highlighted; a position
                // other than 0 or 1 leaves both plain.
                xxdata1_line_abc.setVisibility(View.INVISIBLE);
                xxdata2_line.setVisibility(View.INVISIBLE);

                tc1.setTextColor(Color.parseColor("#000000"));
                tc2.setTextColor(Color.parseColor("#000000"));

                nowpositon=position;

                if(position==0) {

                    xxdata1_line_abc.setVisibility(View.VISIBLE);
                    tc1.setTextColor(Color.parseColor("#3F74FE"));

                }


                if(position==1) {

                    xxdata2_line.setVisibility(View.VISIBLE);
                    tc2.setTextColor(Color.parseColor("#3F74FE"));

                }


            }


            @Override
            public void onPageScrollStateChanged(int state) {
                // Not used
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Not used
            }
        });


        // Tapping a tab jumps without animation and always reloads that page, even if it is
        // already selected.
        xxdata1_abc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(0, false);
                fragref.allcard.refreshData();
            }
        });


        xxdata2_abc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1, false);
                fragref.mycard.refreshData();
            }
        });



        // The listener was added after setCurrentItem(0), so it never ran for the first page; its
        // highlight is set here by hand.
        xxdata1_line_abc.setVisibility(View.VISIBLE);
        tc1.setTextColor(Color.parseColor("#3F74FE"));
        xxdata2_line.setVisibility(View.INVISIBLE);
        mViewPager.setCurrentItem(0, false);



        // Outside taps cannot close this dialog, and nothing in this class dismisses it; it is
        // handed to the first page's load call.
        singledialog=new loading_dialog(this,"加载中...");
        singledialog.setCanceledOnTouchOutside(false);
        singledialog.show();

        fragref.allcard.refreshdataloaddeco(singledialog);



    }



    ViewPager mViewPager;
    TextView tc2;
    TextView tc1;
    View xxdata2_line;
    front_titlebar titlebarforder;
    View xxdata2_abc;
    View xxdata1_abc;

    View xxdata1_line_abc;
    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }





    private loading_dialog singledialog;


    @Override
    public void showdialogtopfail(String errmsg) {

        // Skips the dialog when this activity is no longer a usable context, e.g. after it has
        // finished.
        if(myutill.isvalidcontext(this)) {

            zfront_commondialog dm = new zfront_commondialog(this, "出错了", errmsg);
            dm.addCancelButton("取消");
            dm.show();

        }

    }

    @Override
    public void showdialogtopsuccess(model_member_mycard_step3_payresult model_abc) {

        if(myutill.isvalidcontext(this)) {

            // The message appends the model's string form directly to the text.
            String result="成功了"+model_abc;

            zfront_commondialog dm = new zfront_commondialog(this, "成功了", result);

            dm.addCancelButton("取消");

            dm.show();

        }

    }

}
