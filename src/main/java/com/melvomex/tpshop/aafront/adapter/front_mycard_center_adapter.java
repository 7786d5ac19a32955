/*
 * Backs a two-tab pager of membership-card lists. The constructor builds both fragments up front:
 * one with an empty type and one with "my", each given the same context and dialog callback. The
 * pager then looks the fragments up by position, and the static title array sets both the tab
 * count and the labels.
 */
package com.melvomex.tpshop.aafront.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melvomex.tpshop.aafront.activity.front_mycard_center_fragement;
import com.melvomex.tpshop.aafront.model.model_member_mycard_step3_payresult;

public class front_mycard_center_adapter extends FragmentPagerAdapter {
    public front_mycard_center_fragement allcard;
    public front_mycard_center_fragement mycard;
    public static String[] couponTitles = {"全部会员卡","我的会员卡"};

    public front_mycard_center_adapter(FragmentManager fm,Context ctx,showdialog id) {
        super(fm);
        allcard = new front_mycard_center_fragement(ctx,"",id);
        mycard = new front_mycard_center_fragement(ctx,"my",id);
    }

    @Override
    public Fragment getItem(int position) {
        if(position==0) return allcard;
        else if(position==1) return mycard;
        else allcard.loadData();return allcard;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return couponTitles[position];
    }

    @Override
    public int getCount() {
        return couponTitles.length;
    }

    /**
     * Callback shared by both fragments for showing either a failure message or a pay-result
     * object.
     */
    public interface showdialog {
        void showdialogtopfail(String msg);
        void showdialogtopsuccess(model_member_mycard_step3_payresult msg);
    }
}
