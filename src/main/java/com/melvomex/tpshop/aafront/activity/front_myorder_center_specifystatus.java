/*
 * Shows a paged list of orders filtered by one status code, taken from the "statusstring" Intent
 * extra. initSubViews sets the title bar text from that code and builds
 * front_myorder_center_single_adapter with it for the ViewPager. It then shows a modal loading
 * dialog and hands it to the adapter's specifystatus for the first data load.
 */
package com.melvomex.tpshop.aafront.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.loading_dialog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aafront.activity.common.front_spbase;
import com.melvomex.tpshop.aafront.adapter.front_myorder_center_single_adapter;
import com.melvomex.tpshop.aafront.view.front_titlebar;

public class front_myorder_center_specifystatus extends front_spbase {
    private Context ctx;
    /**
     * Package-private so that the subclass's view binding can assign it.
     */
    ViewPager mViewPager;
    front_titlebar titlebarfordersingle;
    FragmentPagerAdapter fragPagerAdapter;
    private loading_dialog singledialog;
    private front_myorder_center_single_adapter fragref;
    private String statusstring;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata", R.layout.front_myorder_center_specifystatus);
        super.onCreate(savedInstanceState);
        // requestWindowFeature only works before content is set. This is satisfied because the
        // subclass calls setContentView after this onCreate returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void init() {
        super.init();
    }
    @Override public void initData() {
    }
    @Override public void initEvent() {
    }
    @Override
    public void initSubViews() {
        // If the extra is absent, statusstring keeps whatever value it already had.
        if (getIntent()!=null && getIntent().getStringExtra("statusstring")!=null){
                statusstring = getIntent().getStringExtra("statusstring");
        }
        // Seven codes are mapped to titles, and an unmatched code leaves the title bar text
        // unchanged.
        if (statusstring.equals("0")){
            titlebarfordersingle.settitle("待付款");
        }else if (statusstring.equals("")){
            titlebarfordersingle.settitle("全部订单");
        }else if (statusstring.equals("1")){
            titlebarfordersingle.settitle("待服务");
        }else if (statusstring.equals("2")){
            titlebarfordersingle.settitle("服务中");
        }else if (statusstring.equals("3")){
            titlebarfordersingle.settitle("待评价");
        }else if (statusstring.equals("4")){
            titlebarfordersingle.settitle("退换货");
        }else if (statusstring.equals("5")){
            titlebarfordersingle.settitle("回收站");
        }
        titlebarfordersingle.setbackaction(this);
        // The same status code passed to the title mapping also tells the adapter which orders to
        // page.
        fragref = new front_myorder_center_single_adapter(getSupportFragmentManager(),statusstring);
        fragPagerAdapter = fragref;
        mViewPager.setAdapter(fragref);
        // With a limit of 1, the pager keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(0);
        ViewPager.OnPageChangeListener ss = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
            }
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        };
        mViewPager.addOnPageChangeListener(ss);
        // Jumps to the first page without animation after the listener is attached.
        mViewPager.setCurrentItem(0,false);
        //显示加载遮罩层
        singledialog = new loading_dialog(this,"加载中...");
        // Touching outside does not close the dialog, so it stays up until other code dismisses
        // it.
        singledialog.setCanceledOnTouchOutside(false);
        singledialog.show();
        // The dialog is passed to the adapter's specifystatus, which starts the data load and
        // receives the dialog.
        fragref.specifystatus.refreshdataloaddeco(singledialog);
    }
}
