/*
 * Title bar that inflates its layout and sets up a back arrow, a title text and a right text from
 * the aoc styled attributes on the XML tag. Visibility of the arrow and right text is fixed at
 * inflation, and showleftico can later toggle the arrow using the drawable kept from those
 * attributes. setbackaction makes the arrow finish the given activity.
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

public class merchant_titlebar extends RelativeLayout {
    private TextView  titletextaoc;
    private  TextView righttextaoc;
    private  ImageView backarrow;
    /**
     * Kept after construction so showleftico can put the same icon back; null when the attribute
     * is absent.
     */
    private Drawable drawable;
    public merchant_titlebar(final Context context, AttributeSet attrs) {
        super(context, attrs);
        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata", R.layout.zmerchant_zzzz_titlebar);
        View view =  LayoutInflater.from(context).inflate(R.layout.zmerchant_zzzz_titlebar,this);
        //获取自定义属性
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,R.styleable.aoc,0,0);
        String title = ta.getString(0);
        String lefttext = ta.getString(5);
        String righttext = ta.getString(2);
        boolean showrightbool = ta.getBoolean(3,false);
        boolean showLeftbool = ta.getBoolean(4,false);
        drawable = ta.getDrawable(1);
        ta.recycle();
        backarrow = view.findViewById(R.id.backarrow);
        titletextaoc = view.findViewById(R.id.titletextaoc);
        righttextaoc = view.findViewById(R.id.righttextaoc);
        // The title text comes from index 5; when that attribute is missing, getString gives null
        // and the view shows the text null.
        titletextaoc.setText(lefttext+"");
        // Both show flags default to false, so a tag without them hides the arrow and right text;
        // INVISIBLE still keeps their space.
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

    public void setIndicatorShow(boolean show){

    }
    public void  showleftico(boolean showleftico){
        if(!showleftico){
            backarrow.setVisibility(View.INVISIBLE);
        }else {
            backarrow.setVisibility(View.VISIBLE);
            backarrow.setImageDrawable(drawable);
        }

    }
    public  void  settitle(String tspl){
        titletextaoc.setText(tspl+"");
    }

    public void setbackaction(final merchantbaseactivity act){
        backarrow.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                act.finish();
            }
        });
    }
}
