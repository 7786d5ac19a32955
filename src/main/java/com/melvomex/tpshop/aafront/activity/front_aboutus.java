/*
 * About-us screen: it hides the window title, and once views are bound it points the title bar's
 * back action at this activity.
 */
package com.melvomex.tpshop.aafront.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aafront.activity.common.front_spbase;
import com.melvomex.tpshop.aafront.view.front_titlebar;

/**
 * 关于我们页面
 */
public class front_aboutus  extends front_spbase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata",R.layout.front_aboutus);
        // Must run before any content view is set, since Android rejects window features requested
        // afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    /**
     * Filled from R.id.titlebarsearch by the subclass front_aboutus_ when the layout is bound;
     * null until then.
     */
    front_titlebar titlebarsearch;

    @Override
    public void init()
    {
        super.init();

    }

    @Override
    public void initSubViews() {
        titlebarsearch.setbackaction(front_aboutus.this);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    public void onButtonClick(View v) {
        v.getId();
    }
}
