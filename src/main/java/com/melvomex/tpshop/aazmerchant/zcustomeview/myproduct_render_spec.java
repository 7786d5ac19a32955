/*
 * View that inflates its spec layout into itself and keeps references to a sub-title TextView and
 * an ImageView found by removecurrentitem. Its styled attributes come from R.styleable.myflaga.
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

//比产品规格        颜色 等

public class myproduct_render_spec  extends FrameLayout {
    private TextView mSubTitleTxtv;
    private ImageView arrowImgv;

    public myproduct_render_spec(Context context, AttributeSet attrs) {
        super(context, attrs);

        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata", R.layout.zmerchant_productchose_render_spec);

          View view =LayoutInflater.from(context).inflate(R.layout.zmerchant_productchose_render_spec,this);
        // Index 2 is read as a string and index 0 as a drawable, by position in
        // R.styleable.myflaga; both reads happen before recycle.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.myflaga, 0, 0);
        String subTitle = ta.getString(2);
        Drawable img = ta.getDrawable(0);
        ta.recycle();
        mSubTitleTxtv = view.findViewById(R.id.sub_title_txtvddd);
        arrowImgv = view.findViewById(R.id.removecurrentitem);
        new RelativeLayout.LayoutParams(-1,-1);
    }
}
