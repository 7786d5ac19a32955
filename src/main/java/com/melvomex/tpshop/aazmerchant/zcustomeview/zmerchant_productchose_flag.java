/*
 * A titled row widget for product choice, filled from the myflaga styleable attributes in XML. The
 * constructor reads the attribute values by index, inflates zmerchant_productchose_flag, sets the
 * arrow visibility and writes two texts. The setters then toggle the arrow or replace the title
 * and subtitle.
 */
package com.melvomex.tpshop.aazmerchant.zcustomeview;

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

public class zmerchant_productchose_flag extends FrameLayout {

    private TextView mTitleTxtv,title_first,mSubTitleTxtv;
    private ImageView arrowImgv;
    private boolean indicatorShow;

    public zmerchant_productchose_flag(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata",R.layout.zmerchant_productchose_flag);

        View rootView = LayoutInflater.from(context).inflate(R.layout.zmerchant_productchose_flag, this);

        // get all defined attrs
        TypedArray arr = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.myflaga, 0, 0);

        // Index 2 holds the main title and index 3 the subtitle, while 0 holds a drawable and 1
        // the indicator flag.
        String mainTitle = arr.getString(2);
        String subTitle = arr.getString(3);
        Drawable backgroundDrawable = arr.getDrawable(0);
        // When the attribute is missing, the default is true, so the arrow is shown.
        indicatorShow = arr.getBoolean(1, true);
        // Recycling returns the array to the pool, so every read has to come before this call.
        arr.recycle();

        // init views
        mTitleTxtv = (TextView) rootView.findViewById(R.id.title_txtv);
         title_first = (TextView) rootView.findViewById(R.id.title_first);
        mSubTitleTxtv = (TextView) rootView.findViewById(R.id.sub_title_txtv);
        arrowImgv = (ImageView) rootView.findViewById(R.id.arrow_imgv);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        if(indicatorShow){
            arrowImgv.setVisibility(VISIBLE);
        }else{
            arrowImgv.setVisibility(INVISIBLE);
        }
        // A null attribute ends up as the literal text "null" because of the string concatenation.
        mTitleTxtv.setText(""+mainTitle);
        title_first.setText(""+subTitle);

    }

    /**
     * The arrow is made INVISIBLE rather than GONE, so it keeps its place in the layout.
     */
    public void setIndicatorShow(boolean isShow){
        indicatorShow = isShow;
        if(indicatorShow){
            arrowImgv.setVisibility(VISIBLE);
        }else{
            arrowImgv.setVisibility(INVISIBLE);
        }
    }

    /**
     * Null input leaves the title unchanged.
     */
    public void setText(String text){
        if(mTitleTxtv != null && text != null){
            mTitleTxtv.setText(""+text);
        }
    }

    /**
     * This targets sub_title_txtv, not title_first, which is the view the constructor filled with
     * the subtitle attribute.
     */
    public void setSubText(String text){
        if(mSubTitleTxtv != null && text != null){
            mSubTitleTxtv.setText(""+text);
        }
    }
}
