/*
 * Shows a single-page pager whose only page is an order-list fragment created in the constructor
 * and given the type string. getItem returns that same fragment instance whatever the position.
 * The page count and titles come from the static couponTitles array.
 */
package com.melvomex.tpshop.aafront.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melvomex.tpshop.aafront.activity.front_myorder_center_fragement;

public class front_myorder_center_single_adapter extends FragmentPagerAdapter {
    /**
     * Static, so it is shared by every instance; its length alone sets getCount, and getPageTitle
     * indexes it directly.
     */
    public static String[] couponTitles = {"状态0"};
    public front_myorder_center_fragement specifystatus;

    public front_myorder_center_single_adapter(FragmentManager fm, String typee) {
        super(fm);
        specifystatus = new front_myorder_center_fragement();
        specifystatus.setType(typee);
    }

    @Override
    public Fragment getItem(int position) {
        // With one title only position 0 is requested; any other position returns the same
        // fragment after calling loadData on it.
        Fragment frag = null;
        if (position == 0) {
            frag = specifystatus;
        } else {
            frag = specifystatus;
            specifystatus.loadData();
        }
        return frag;
    }

    @Override
    public int getCount() {
        return couponTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return couponTitles[position];
    }
}
