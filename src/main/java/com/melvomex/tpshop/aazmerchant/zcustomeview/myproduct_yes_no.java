package com.melvomex.tpshop.aazmerchant.zcustomeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;

/**
 * Yes/no row: a label (the myflaga title attribute, or setText) and a SwitchButton with the id
 * togglebutton, which callers find, read and set.
 */
public class myproduct_yes_no extends FrameLayout {

    private TextView mTitleTxtv;

    public myproduct_yes_no(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, R.layout.zmerchant_myproduct_yes_no);
    }

    protected myproduct_yes_no(Context context, AttributeSet attributeSet, int layoutid) {
        super(context, attributeSet);
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", layoutid);
        LayoutInflater.from(context).inflate(layoutid, this);
        mTitleTxtv = (TextView) findViewById(R.id.title_txtv);
        TypedArray arr = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.myflaga, 0, 0);
        setText(arr.getString(R.styleable.myflaga_myflag_c_title));
        arr.recycle();
    }

    /**
     * A null text leaves the label unchanged.
     */
    public void setText(String text) {
        if (text != null) {
            mTitleTxtv.setText(text);
        }
    }
}
