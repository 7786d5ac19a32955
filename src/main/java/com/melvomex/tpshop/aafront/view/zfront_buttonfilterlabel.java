/*
 * A filter label that inflates its own layout and shows a single title line. Its active and
 * inactive states differ only in the background shade of the ldslaldfrrr container. Both states
 * keep the same grey text colour.
 */
package com.melvomex.tpshop.aafront.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nex3z.flowlayout.FlowLayout;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.utils.SPCommonUtils;

public class zfront_buttonfilterlabel extends LinearLayout  {
    private Context context;
    public FlowLayout parentview;
    public String id;
    private  RelativeLayout ldslaldfrrr;

    private TextView styleLabel;
    private TextView mttitletext;
    private TextView mystyleadqqred;
    public int currentindex;

    private View bottom01,bottom02;

    private float activesize ;
    private float orginsize;

    public zfront_buttonfilterlabel(Context context) {
        super(context);
        this.context = context;

        logutill.logaction("actdata",getClass());
        logutill.logtemplate("templatedata", R.layout.zfront_buttonfilterlabel);

        // Inflating with this as the root attaches the layout's children directly under this
        // LinearLayout, so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.zfront_buttonfilterlabel, this);

        // Both sizes start from the same 18 dp value converted to pixels, so the two fields hold
        // equal values.
        activesize= SPCommonUtils.dip2px(context, 18);
        orginsize= SPCommonUtils.dip2px(context, 18);


        // The title view is bound only in this Context-only constructor; the attribute-set
        // constructor binds ldslaldfrrr alone, and setText, setactive and setdeactive all go
        // through mttitletext.
        mttitletext= (TextView)findViewById(R.id.mttitletext);

        ldslaldfrrr= (RelativeLayout)findViewById(R.id.ldslaldfrrr);





    }

    public zfront_buttonfilterlabel(Context context, AttributeSet attrs) {
        super(context, attrs);

        logutill.logaction("actdata",getClass());
        logutill.logtemplate("templatedata", R.layout.zfront_buttonfilterlabel);

        LayoutInflater.from(context).inflate(R.layout.zfront_buttonfilterlabel, this);
        ldslaldfrrr= (RelativeLayout)findViewById(R.id.ldslaldfrrr);

    }

    public void setcurrentindex(int currentindex){
        this.currentindex=currentindex;
    }
    public void setTextsize(float textsize) {

    }

    public void setText(String text) {
        // Concatenating with "" turns a null argument into the literal text "null" instead of
        // throwing.
        mttitletext.setText(""+text);

    }

    /**
     * The text colour is identical in both states, so only the background, #f9f9f9 here versus
     * #ffffff in setdeactive, shows which label is active.
     */
    public void setactive() {
        mttitletext.setTextColor(Color.parseColor("#666666"));
        ldslaldfrrr.setBackgroundColor(Color.parseColor("#f9f9f9"));


    }
    public void setdeactive() {
        mttitletext.setTextColor(Color.parseColor("#666666"));
        ldslaldfrrr.setBackgroundColor(Color.parseColor("#ffffff"));

    }

}
