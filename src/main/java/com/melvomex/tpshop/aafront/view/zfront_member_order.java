/*
 * A member-order row that inflates a layout with a title and a right arrow, configured from the
 * same myflaga attributes as the member flag row. Only an XML constructor exists, so the title and
 * arrow visibility always come from the attributes first. Callers can then change them with
 * setText and setIndicatorShow.
 */
package com.melvomex.tpshop.aafront.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;

public class zfront_member_order extends FrameLayout {

    private TextView mTitleTxtv;
    private ImageView rightarroas, imagerow;

    private boolean indicatorShow;


    public zfront_member_order(Context context, AttributeSet attrs) {
        super(context, attrs);
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.zfront_member_order);
        View view = LayoutInflater.from(context).inflate(R.layout.zfront_member_order, this);
        // The same positional indices as the flag row: 2 is the title and 1 is the arrow flag.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.myflaga, 0, 0);
        String getdifstr = array.getString(3);
        String mytitle = array.getString(2);
        Drawable tableft = array.getDrawable(0);
        // Defaults to true, so the arrow shows when the XML omits the attribute.
        indicatorShow = array.getBoolean(1, true);
        array.recycle();
        this.mTitleTxtv = (TextView) view.findViewById(R.id.title_txtv);
        rightarroas = (ImageView) view.findViewById(R.id.rightarroas);
        @SuppressLint("ResourceType") RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        if (indicatorShow) {
            rightarroas.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the row's layout stable when the arrow is hidden.
            rightarroas.setVisibility(View.INVISIBLE);
        }
        // A missing title attribute yields null, which is shown as "null".
        this.mTitleTxtv.setText("" + mytitle);
    }

    public void setIndicatorShow(boolean indicatorShow) {
        this.indicatorShow = indicatorShow;
        if (indicatorShow) {
            rightarroas.setVisibility(View.VISIBLE);
        } else {
            rightarroas.setVisibility(View.INVISIBLE);
        }
    }

    public void setText(String text) {
        // A null text is ignored, so the title set from the attributes remains.
        if (null != mTitleTxtv && null != text) {
            mTitleTxtv.setText("" + text);
        }
    }

    public void setSubText(String text) {
    }


}
