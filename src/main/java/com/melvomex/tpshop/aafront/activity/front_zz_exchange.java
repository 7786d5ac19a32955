/*
 * Sets up a no-title screen with the front_zz_exchange layout on top of front_spbase. Its init,
 * initEvent and initData hooks add nothing beyond the base class, and front_zz_exchange_ binds the
 * tab indicator field.
 */
package com.melvomex.tpshop.aafront.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.FragmentPagerAdapter;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aafront.activity.common.front_spbase;
import com.melvomex.tpshop.aafront.model.model_member_order;
import com.viewpagerindicator.TabPageIndicator;

//退换货
public class front_zz_exchange extends front_spbase {
    private model_member_order orderdata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.front_zz_exchange);
        // Must come before super.onCreate, since the subclass attaches the layout right after it
        // and window features cannot be requested once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        super.init();
    }

    TabPageIndicator mPageIndicator;

    @Override
    public void initEvent() {

    }

    @Override
    public void initSubViews() {
        if (getIntent() != null) {
            getIntent().getSerializableExtra("orderdata");
        }
    }

    private Context ctx;
    FragmentPagerAdapter fragPagerAdapter;

    @Override
    public void initData() {
    }

}
