/*
 * Backs a seven-tab order pager. The constructor creates one order fragment per tab and tags each
 * with a status type: empty for all orders and "0" to "5" for the rest. The pager fetches the
 * fragments by position, and titles and count come from the static array, so the array's order
 * must match getItem's mapping.
 */
package com.melvomex.tpshop.aafront.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melvomex.tpshop.aafront.activity.front_myorder_center_fragement;

public class front_myorder_center_adapter extends FragmentPagerAdapter {

    public front_myorder_center_fragement statusall;
    public front_myorder_center_fragement status0;
    public front_myorder_center_fragement status1;
    public front_myorder_center_fragement status2;
    public front_myorder_center_fragement status3;
    public front_myorder_center_fragement status4;
    public front_myorder_center_fragement status5;
    public static String[] couponTitles = {"全部","状态0","状态1","状态2","状态3","退换货","回收站"};

    public front_myorder_center_adapter(FragmentManager fm) {
        super(fm);
        statusall= new front_myorder_center_fragement();statusall.setType("");
        status0= new front_myorder_center_fragement();status0.setType("0");
        status1= new front_myorder_center_fragement();status1.setType("1");
        status2= new front_myorder_center_fragement();status2.setType("2");
        status3= new front_myorder_center_fragement();status3.setType("3");
        status4= new front_myorder_center_fragement();status4.setType("4");
        status5= new front_myorder_center_fragement();status5.setType("5");
    }

    @Override
    public Fragment getItem(int position) {
        // After the all-orders tab at position 0, position n returns the fragment of type n-1. For
        // example, position 5, titled "退换货", returns status4 with type "4", and position 6 or any
        // higher value returns status5.
        if(position==0) return statusall;
        else if(position==1) return status0;
        else if(position==2) return status1;
        else if(position==3) return status2;
        else if(position==4) return status3;
        else if(position==5) return status4;
        else return status5;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // There is no bounds check, so a position past the array's end throws
        // ArrayIndexOutOfBoundsException.
        return couponTitles[position];
    }

    @Override
    public int getCount() {
        return couponTitles.length;
    }
}
