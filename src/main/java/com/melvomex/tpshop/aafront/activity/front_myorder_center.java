/*
 * Runs an order-center screen: seven clickable tabs drive a ViewPager whose pages come from
 * front_myorder_center_adapter, and the selected tab's label turns #3F74FE while its underline
 * becomes visible. onCreate registers broadcast receivers, and a "paycomplete" broadcast refreshes
 * the page currently shown when that is page 0 or 1. initSubViews wires the pager, tabs and first
 * load, and it dereferences view fields that only get assigned once the layout is bound.
 * mycurrentpostion is shared state: the page-change listener writes it and the payment receiver
 * reads it.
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
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.loading_dialog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aafront.activity.common.front_spbase;
import com.melvomex.tpshop.aafront.adapter.front_myorder_center_adapter;
import com.melvomex.tpshop.aafront.view.front_titlebar;

public class front_myorder_center extends front_spbase {

	private Context ctx;
	
	front_titlebar titlebarforder;
	
	ViewPager mViewPager;

    FragmentPagerAdapter fragPagerAdapter;
    /**
     * Holds the same object as fragPagerAdapter but keeps the concrete adapter type, so the
     * per-page fields statusall and status0 to status5 can be reached for refreshing.
     */
    private front_myorder_center_adapter fragref;

    /**
     * Tab for page 0; clicking it shows that page and refreshes statusall.
     */
    View xxdataall;

    TextView t1;

    TextView t2;

    TextView t3;

    TextView t4;

    TextView t5;

    TextView t6;

    TextView t7;


    /**
     * Underlines for tabs 0 to 6, in page order; at most one is visible, the one matching the
     * selected page.
     */
    View xxdataall_line;

    View xxdata1_line;

    View xxdata2_line;

    View xxdata3_line;

    View xxdata4_line;

    View xxdata5_line;

    View xxdata6_line;

    /**
     * Tabs for pages 1 to 6; tab xxdataN opens page N and refreshes status(N-1), e.g. xxdata3
     * opens page 3 and refreshes status2.
     */
    View xxdata1;


    View xxdata2;

    View xxdata3;

    View xxdata4;

    View xxdata5;

    View xxdata6;

    private loading_dialog singledialog;

    /**
     * Index of the selected page, written only by onPageSelected; it starts at 0, matching the
     * first page shown.
     */
    private int mycurrentpostion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata", getClass());
        logutill.logtemplate("templatedata", R.layout.front_myorder_center);
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before any content view is set, and
        // content is set only after this method returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        IntentFilter filter = new IntentFilter();
        filter.addAction("paycomplete");
        // On "paycomplete", only the visible list is reloaded, and only if it is page 0
        // (statusall) or page 1 (status0); the other pages keep their data until their tab is
        // clicked.
        registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                if(intent.getAction().equals("paycomplete")){
                    if(mycurrentpostion==0){
                        // An exception from refreshData, for example if the page's fragment is not
                        // set yet, is passed to exceptionlog instead of escaping the receiver.
                        try {
                            fragref.statusall.refreshData();
                        } catch (Exception e) {
                            exceptionlog.sendexception(e);
                        }
                    }
                    if(mycurrentpostion==1){
                        try {
                            fragref.status0.refreshData();
                        } catch (Exception e) {
                            exceptionlog.sendexception(e);
                        }
                    }
                }
            }
        },filter);

        IntentFilter filter2 = new IntentFilter();
        filter2.addAction("paycancle");
        registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                if(intent.getAction().equals("paycancle")){}
            }
        },filter2);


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
		titlebarforder.setbackaction(this);
       // The adapter takes the support fragment manager, so the pager's pages are fragments owned
       // by this activity.
       fragref = new front_myorder_center_adapter(getSupportFragmentManager());
        fragPagerAdapter=fragref;
        mViewPager.setAdapter(fragPagerAdapter);
        // There are seven pages, so a limit of 8 keeps every page alive and none is torn down
        // while swiping between tabs.
        mViewPager.setOffscreenPageLimit(8);
        mViewPager.setCurrentItem(0);
        // This listener is added after setCurrentItem(0), so it never sees that first selection;
        // the starting underline state is set separately below.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                // Every underline and label is reset first, so only one tab is highlighted after a
                // selection. A position outside 0 to 6 would leave all tabs plain.
                xxdataall_line.setVisibility(View.INVISIBLE);
                xxdata1_line.setVisibility(View.INVISIBLE);
                xxdata2_line.setVisibility(View.INVISIBLE);
                xxdata3_line.setVisibility(View.INVISIBLE);
                xxdata4_line.setVisibility(View.INVISIBLE);
                xxdata5_line.setVisibility(View.INVISIBLE);
                xxdata6_line.setVisibility(View.INVISIBLE);
                t1.setTextColor(Color.parseColor("#000000"));
                t2.setTextColor(Color.parseColor("#000000"));
                t3.setTextColor(Color.parseColor("#000000"));
                t4.setTextColor(Color.parseColor("#000000"));
                t5.setTextColor(Color.parseColor("#000000"));
                t6.setTextColor(Color.parseColor("#000000"));
                t7.setTextColor(Color.parseColor("#000000"));
                mycurrentpostion = position;
                // Example: swiping to position 3 colours the fourth label and shows xxdata3_line.
                if(position==0){
                    t1.setTextColor(Color.parseColor("#3F74FE"));
                    xxdataall_line.setVisibility(View.VISIBLE);
                }
                if(position==1){
                    t2.setTextColor(Color.parseColor("#3F74FE"));
                    xxdata1_line.setVisibility(View.VISIBLE);
                }
                if(position==2){
                    t3.setTextColor(Color.parseColor("#3F74FE"));
                    xxdata2_line.setVisibility(View.VISIBLE);
                }
                if(position==3){
                    t4.setTextColor(Color.parseColor("#3F74FE"));
                    xxdata3_line.setVisibility(View.VISIBLE);
                }
                if(position==4){
                    t5.setTextColor(Color.parseColor("#3F74FE"));
                    xxdata4_line.setVisibility(View.VISIBLE);
                }
                if(position==5){
                    t6.setTextColor(Color.parseColor("#3F74FE"));
                    xxdata5_line.setVisibility(View.VISIBLE);
                }
                if(position==6){
                    t7.setTextColor(Color.parseColor("#3F74FE"));
                    xxdata6_line.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });

        // Sets the starting underline state by hand for page 0, because the listener above missed
        // that selection.
        xxdataall_line.setVisibility(View.VISIBLE);
        xxdata1_line.setVisibility(View.INVISIBLE);
        xxdata2_line.setVisibility(View.INVISIBLE);
        xxdata3_line.setVisibility(View.INVISIBLE);
        xxdata4_line.setVisibility(View.INVISIBLE);
        xxdata5_line.setVisibility(View.INVISIBLE);
        xxdata6_line.setVisibility(View.INVISIBLE);

        xxdataall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing false switches pages without the slide animation; onPageSelected still
                // runs and updates the highlight.
                mViewPager.setCurrentItem(0,false);
                // The tab's page is reloaded on every click, even when it is already showing.
                fragref.statusall.refreshData();
            }
        });

        xxdata1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1,false);
                fragref.status0.refreshData();
            }
        });

        xxdata2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(2,false);
                fragref.status1.refreshData();
            }
        });

        xxdata3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(3,false);
                fragref.status2.refreshData();
            }
        });

        xxdata4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(4,false);
                fragref.status3.refreshData();
            }
        });
        xxdata5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(5,false);
                fragref.status4.refreshData();
            }
        });

        xxdata6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(6,false);
                fragref.status5.refreshData();
            }
        });


        mViewPager.setCurrentItem(0,false);


        // The dialog cannot be dismissed by touching outside it, and it is handed to the first
        // page's load so that load controls it.
        singledialog = new loading_dialog(this, "加载中...");
        singledialog.setCanceledOnTouchOutside(false);
        singledialog.show();
        fragref.statusall.refreshdataloaddeco(singledialog);

	}


    @Override
    public void initEvent() {

    }


}
