/*
 * Second title bar variant: it reads the same aoc attributes as merchant_titlebar but inflates a
 * different layout. The icon drawable stays local to the constructor, so arrow visibility and
 * image are set only once, at inflation. setbackaction wires the arrow to finish the given
 * activity.
 */
package com.melvomex.tpshop.aazmerchant.zcustomeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aazmerchant.activity.merchantbaseactivity;

public class merchant_titlebar2 extends RelativeLayout {

    private  ImageView backarrow;
    private TextView  titletextaoc;
    private  TextView righttextaoc;
    public merchant_titlebar2(final Context context, AttributeSet attrs) {
        super(context, attrs);
        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata", R.layout.zmerchant_zzzz_titlebar2);
        View view =  LayoutInflater.from(context).inflate(R.layout.zmerchant_zzzz_titlebar2,this);
        //获取自定义属性
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,R.styleable.aoc,0,0);
        String title = ta.getString(0);
        String lefttext = ta.getString(5);
        String righttext = ta.getString(2);
        boolean showrightbool = ta.getBoolean(3,false);
        boolean showLeftbool = ta.getBoolean(4,false);
        Drawable drawable = ta.getDrawable(1);
        ta.recycle();
        backarrow = view.findViewById(R.id.backarrow);
        titletextaoc = view.findViewById(R.id.titletextaoc);
        righttextaoc = view.findViewById(R.id.righttextaoc);
        titletextaoc.setText(lefttext+"");
        if(!showLeftbool){
            backarrow.setVisibility(View.INVISIBLE);
        }else {
            backarrow.setImageDrawable(drawable);
        }
        if(!showrightbool){
            righttextaoc.setVisibility(View.INVISIBLE);
        }else {
            righttextaoc.setText(righttext+"");
        }
    }


    /**
     * Holds the activity in the listener; a tap on the arrow calls finish on it and does nothing
     * else.
     */
    public void setbackaction(final merchantbaseactivity act){
        backarrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                act.finish();
            }
        });
    }
    public void setText(String text) {}

    public void setSubText(String subText) {}
    public void setIndicatorShow(boolean show){

    }
}
