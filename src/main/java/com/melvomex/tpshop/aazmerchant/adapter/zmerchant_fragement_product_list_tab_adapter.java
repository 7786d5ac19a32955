/*
 * Backs the four-tab product pager, one zmerchant_fragement_product_list_subproduct per tab. The
 * constructor creates all four once, each with its type key ("sale", "out", "stock", "cycle") and
 * the shared dialog layout, and getItem hands back those same objects. Only the first tab is told
 * to loadData, and only while a merchant is logged in. Titles and page count come from
 * couponTitles, so its order must match pages 0 to 3.
 */
package com.melvomex.tpshop.aazmerchant.adapter;

import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.aazmerchant.activity.zmerchant_fragement_product_list_subproduct;

public class zmerchant_fragement_product_list_tab_adapter extends FragmentPagerAdapter {
    /**
     * Its length sets the number of pages and its order sets each tab's title; the array is
     * static, so a change here affects every instance.
     */
    public static String[] couponTitles = {"出售中","已售完","仓库中","回收站"};
    public zmerchant_fragement_product_list_subproduct onsale;
    public zmerchant_fragement_product_list_subproduct alreadysellout;
    public zmerchant_fragement_product_list_subproduct instock;
    public zmerchant_fragement_product_list_subproduct invalid;


    public zmerchant_fragement_product_list_tab_adapter(FragmentManager fm, RelativeLayout zDialog) {
        super(fm);
        onsale = new zmerchant_fragement_product_list_subproduct();
        onsale.setType("sale");
        onsale.setdailogobj(zDialog);

        alreadysellout = new zmerchant_fragement_product_list_subproduct();
        alreadysellout.setType("out");
        alreadysellout.setdailogobj(zDialog);

        instock = new zmerchant_fragement_product_list_subproduct();
        instock.setType("stock");
        instock.setdailogobj(zDialog);

        invalid = new zmerchant_fragement_product_list_subproduct();
        invalid.setType("cycle");
        invalid.setdailogobj(zDialog);

    }

    @Override
    public Fragment getItem(int position) {

        // FragmentPagerAdapter calls getItem only when the FragmentManager has no fragment for
        // that page yet, so this loadData runs when tab 0 is first created, not on every visit.
        if(position==0) {
            boolean login = myapplication.getInstance().is_logined_merch;
            if(login) {
                onsale.loadData();
            }

            return onsale;
        }

        if(position==1) {
            boolean login = myapplication.getInstance().is_logined_merch;
            return alreadysellout;
        }

        if(position==2) {
            boolean login = myapplication.getInstance().is_logined_merch;
            return instock;
        }
        // Any position after 2 falls through to the recycle-bin tab.
        boolean login = myapplication.getInstance().is_logined_merch;
        return invalid;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return couponTitles[position];
    }

    @Override
    public int getCount() {
        return couponTitles.length;
    }
}
