/*
 * Builds the search bar block of a DIY page as a LinearLayout. The data constructor inflates the
 * search box layout, colours its container from the item's search style and sets the input hint
 * from the search params. It then wires two taps: the location label calls the
 * dolocationchangeevents listener stored by setevents, and the search button sends the typed text
 * to aaa_linkparse.gotolinksearch. After construction, setcityxx rewrites the location label and
 * domyopacity fades the container background. Only the data constructor looks up searchContainer
 * and locationText, so both of those methods need a view built that way.
 */
package com.melvomex.tpshop.aafront.aaadiypageview.diyitem;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.mystring;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aafront.model.diypage.items;
import com.melvomex.tpshop.utils.SPCommonUtils;

public class search extends LinearLayout {
    private LinearLayout productContainer;
    private LinearLayout tabStrip,searchContainer;
    private LinearLayout tabStripContainer;
    private TextView locationText;
    /**
     * Listener for taps on the location label. It is read without a null check when the tap
     * happens, so setevents has to be called before the user can tap the label.
     */
    public dolocationchangeevents evtsc;
    public void setevents(dolocationchangeevents listener) {
        this.evtsc = listener;
    }
    /**
     * Empty names, as judged by mystring.isEmpty, return early, so the label keeps its previous
     * city instead of going blank.
     */
    public void setcityxx(String cityname){
        if(mystring.isEmpty(cityname))
        {
            return;
        }
        locationText.setText(""+cityname);
    }
    /**
     * Sets the alpha (0 to 255) of the background drawable that the data constructor gave
     * searchContainer. Any exception is reported through exceptionlog instead of being thrown to
     * the caller.
     */
    public void domyopacity(int alpha){
        try{
            if(searchContainer!=null){
                searchContainer.getBackground().setAlpha(alpha);
            }

        }catch (Exception ex){
            exceptionlog.sendexception(ex);

        }
    }
    /**
     * Constructor used for XML inflation. It only inflates the layout and looks up no views.
     */
    public search(Context context, AttributeSet attrs) {
        super(context, attrs);
        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata",R.layout.zfront_diy_home_searchbox);
        LayoutInflater.from(context).inflate(R.layout.zfront_diy_home_searchbox, this);
    }
    /**
     * Constructor for a DIY item. It takes its colours, hint and spacing from myvalue's
     * my_search_style and my_search_params.
     */
    public search(Context ctx, items myvalue,int position) {
        super(ctx);
        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata",R.layout.zfront_diy_home_searchbox);
        LayoutInflater.from(ctx).inflate(R.layout.zfront_diy_home_searchbox, this);
        searchContainer=findViewById(R.id.cotainxxrd);
        locationText=findViewById(R.id.mylocationnow);
        locationText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                  evtsc.dolocchange();
            }
        });
        // Color.parseColor throws IllegalArgumentException unless the style's background is a
        // colour string it accepts, such as "#RRGGBB".
        searchContainer.setBackgroundColor(Color.parseColor(myvalue.my_search_style.background));
        final EditText searchtxt=findViewById(R.id.searchproductname);
        LinearLayout  sennkklslkk=findViewById(R.id.sennkklslkk);
        searchtxt.setHint(myvalue.my_search_params.placeholder);
        TextView dosearchnow=findViewById(R.id.dosearchnow);
        dosearchnow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read when the button is tapped, not when the view is built, so
                // whatever the user last typed is sent.
                aaa_linkparse.gotolinksearch(ctx,searchtxt.getText().toString());
            }
        });
        // Inner row margins: top and bottom both come from paddingtop, and left and right both
        // come from paddingleft. For example, paddingtop 10 gives equal top and bottom margins of
        // dip2px(xuxingheight(10)).
        LinearLayout.LayoutParams   lprm = new LinearLayout.LayoutParams(-1,-2);
        lprm. topMargin = SPCommonUtils.dip2px(ctx, myutill.xuxingheight(myvalue.my_search_style.paddingtop));
        lprm.bottomMargin = SPCommonUtils.dip2px(ctx, myutill.xuxingheight(myvalue.my_search_style.paddingtop));
        lprm.leftMargin = SPCommonUtils.dip2px(ctx, myutill.xuxingheight(myvalue.my_search_style.paddingleft));
        lprm.rightMargin = SPCommonUtils.dip2px(ctx, myutill.xuxingheight(myvalue.my_search_style.paddingleft));
        sennkklslkk.setLayoutParams(lprm);

        // The outer container spans the full width and wraps its height. Its vertical offsets come
        // from fixtoppos and fixbottompos.
        LinearLayout.LayoutParams   lpr = new LinearLayout.LayoutParams(-1,-2);
        lpr. topMargin = SPCommonUtils.dip2px(ctx, myutill.xuxingheight(myvalue.my_search_style.fixtoppos));
        lpr.bottomMargin = SPCommonUtils.dip2px(ctx, myutill.xuxingheight(myvalue.my_search_style.fixbottompos));
        searchContainer.setLayoutParams(lpr);
    }
 /**
  * Callback the host implements to react when the location label is tapped.
  */
 public interface dolocationchangeevents{
        void dolocchange();
 }
}
