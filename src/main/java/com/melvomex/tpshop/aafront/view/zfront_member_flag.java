/*
 * A member-area row that inflates a layout with a title, a right arrow, a decoration line and an
 * image. The XML constructor reads the myflaga attributes to set the title and to decide whether
 * the arrow shows. The int constructor only inflates and finds the views. It reads no attributes,
 * so the arrow keeps the layout's own visibility until setIndicatorShow is called.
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

public class zfront_member_flag extends FrameLayout {

    private TextView mytitle;
    private ImageView rightarroas, decolinexx;
    /**
     * Public, so callers can set its image directly.
     */
    public ImageView imagerow;
    private boolean indicatorShow;

    public zfront_member_flag(Context context, AttributeSet attrs) {
        super(context, attrs);
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.zfront_member_flag);
        View view = LayoutInflater.from(context).inflate(R.layout.zfront_member_flag, this);
        // Resolving through the theme lets the XML attributes override style defaults; the numeric
        // indices below follow the order of entries in myflaga.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.myflaga, 0, 0);
        String getdifstr = array.getString(3);
        String mytitle = array.getString(2);//标题
        Drawable tableft = array.getDrawable(0);
        // An absent attribute gives true, so the arrow shows unless the XML turns it off.
        indicatorShow = array.getBoolean(1, true);
        // Every value is read before recycle, because the array must not be used after it is
        // returned.
        array.recycle();
        this.mytitle = (TextView) view.findViewById(R.id.title_txtv);
        decolinexx = (ImageView) view.findViewById(R.id.decolinexx);
        rightarroas = (ImageView) view.findViewById(R.id.rightarroas);
        imagerow = (ImageView) view.findViewById(R.id.imagerow);
        @SuppressLint("ResourceType") RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        if (indicatorShow) {
            rightarroas.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the arrow's space, so hiding it does not shift the rest of the row.
            rightarroas.setVisibility(View.INVISIBLE);
        }
        // If the title attribute is absent, the string is null and the concatenation shows the
        // text "null".
        this.mytitle.setText("" + mytitle);
    }

    public zfront_member_flag(Context context, int initv) {
        super(context);
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.zfront_member_flag);
        View view = LayoutInflater.from(context).inflate(R.layout.zfront_member_flag, this);
        this.mytitle = (TextView) view.findViewById(R.id.title_txtv);
        rightarroas = (ImageView) view.findViewById(R.id.rightarroas);
        imagerow = (ImageView) view.findViewById(R.id.imagerow);
        decolinexx = (ImageView) view.findViewById(R.id.decolinexx);
    }

    /**
     * Stores the flag and applies it at once: VISIBLE when true, INVISIBLE (space kept) when
     * false.
     */
    public void setIndicatorShow(boolean indicatorShow) {
        this.indicatorShow = indicatorShow;
        if (indicatorShow) {
            rightarroas.setVisibility(View.VISIBLE);
        } else {
            rightarroas.setVisibility(View.INVISIBLE);
        }
    }

    public void setText(String text) {
        // A null text leaves the current title unchanged.
        if (null != mytitle && null != text) {
            mytitle.setText("" + text);
        }
    }

    public void setSubText(String text) {
    }
}
