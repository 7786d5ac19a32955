/*
 * Builds a tabbed product block for a DIY page item. For each my_tabbar_data entry it adds one
 * zfront_diy_home_tabbar_subtab to the tab strip and one zfront_diy_home_tabbar_cotainer of
 * product cards to productContainer, in the same order. As a result, tab i and container i share a
 * child index. Tab 0 starts active and its container visible, and all the others start inactive
 * and hidden. A tap on a tab activates that tab, deactivates the rest and shows only the container
 * at the tapped tab's child position.
 */
package com.melvomex.tpshop.aafront.aaadiypageview.diyitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.mystring;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aafront.model.diypage.items;
import com.melvomex.tpshop.aafront.model.diypage.my_tabbar_data;
import com.melvomex.tpshop.aafront.model.diypage.prodatas;
import com.melvomex.tpshop.aafront.view.zfront_diy_home_tabbar_cotainer;
import com.melvomex.tpshop.aafront.view.zfront_diy_home_tabbar_data;
import com.melvomex.tpshop.aafront.view.zfront_diy_home_tabbar_subtab;
import com.melvomex.tpshop.utils.SPCommonUtils;

public class tabbar extends LinearLayout {

    private LinearLayout tabStripContainer;
    private  LinearLayout productContainer,tabStrip  ;

    /**
     * Constructor used for XML inflation. It only inflates the layout and builds no tabs.
     */
    public tabbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata",R.layout.zfront_diy_home_tabbar);
        LayoutInflater.from(context).inflate(R.layout.zfront_diy_home_tabbar, this);
    }
    public tabbar(Context ctx, items myvalue, int postion) {
        super(ctx);
        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata",R.layout.zfront_diy_home_tabbar);
        LayoutInflater.from(ctx).inflate(R.layout.zfront_diy_home_tabbar, this);

        // tabStripContainer and tabStrip are looked up by the same id, so they hold the same view.
        tabStripContainer=findViewById(R.id.dodynamicprotabbar);
        productContainer=findViewById(R.id.dodynamicproducts);
        // Both strips are emptied before filling, so child positions line up with data indexes.
        // The click handler depends on that alignment.
        productContainer.removeAllViews();
        tabStrip = (LinearLayout) findViewById(R.id.dodynamicprotabbar);
        tabStrip.removeAllViews();

        for (int i=0;i<myvalue.my_tabbar_data.size();i++){
            final my_tabbar_data   medata= myvalue.my_tabbar_data.get(i);
            final zfront_diy_home_tabbar_subtab subtabs=new zfront_diy_home_tabbar_subtab(
                    ctx,
                    myvalue.my_tabbar_style.fontsize,
                    myvalue.my_tabbar_style.activesize,myvalue.my_tabbar_style);
            // Stores the tab's data index. The click handler reads it back as currentindex to tell
            // which tab was tapped.
            subtabs.setcurrentindex(i);
            mytextview showtitlendskk  = subtabs.findViewById(R.id.showtitlendskk);
            showtitlendskk.setcotainerheight(ctx, myvalue.my_tabbar_style.framefontsinglesize);
            showtitlendskk.mytext(medata.text);
            View bottom01 = subtabs.findViewById(R.id.bottom01);
            View  bottom02 = subtabs.findViewById(R.id.bottom02);
            View decoview = subtabs.findViewById(R.id.decoview);
            RelativeLayout ldslaldfddsrerer = subtabs.findViewById(R.id.ldslaldfddsrerer);

            // decoview's width goes through dip2px only, with no xuxingheight step, and its height
            // matches the parent. ldslaldfddsrerer's height goes through xuxingheight and then
            // dip2px.
            LinearLayout.LayoutParams bottom= new LinearLayout.LayoutParams(  SPCommonUtils.dip2px(ctx, myvalue.my_tabbar_style.framerightsize),-1);
            decoview.setLayoutParams(bottom);
            LinearLayout.LayoutParams tops= new LinearLayout.LayoutParams(-1,SPCommonUtils.dip2px(ctx, myutill.xuxingheight(myvalue.my_tabbar_style.framesize)));
            ldslaldfddsrerer.setLayoutParams(tops);

            // Only the first tab starts active. The matching container is made visible further
            // down, in the same pass.
            if(i==0){
                subtabs.setactive(ctx);
            }else{
                subtabs.setdeactive(ctx);
            }
            tabStrip.addView(subtabs);
            subtabs.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    int currentindex=subtabs.currentindex;
                    // activate the tapped tab and show the product container at the same index
                    for (int f = 0; f < tabStrip.getChildCount(); f++) {
                        // Non-subtab children are skipped. The tapped tab is found by comparing
                        // currentindex, but its container is picked by child position s==f. For
                        // example, with three tabs, tapping the second one activates f=1, shows
                        // container 1 and hides containers 0 and 2.
                        if(tabStrip.getChildAt(f) instanceof zfront_diy_home_tabbar_subtab){
                            zfront_diy_home_tabbar_subtab mt=(zfront_diy_home_tabbar_subtab)tabStrip.getChildAt(f);
                            if(subtabs.currentindex==mt.currentindex){
                                mt.setactive(ctx);
                                for (int s = 0; s < productContainer.getChildCount(); s++) {
                                    if(productContainer.getChildAt(s) instanceof zfront_diy_home_tabbar_cotainer){
                                        zfront_diy_home_tabbar_cotainer mc=(zfront_diy_home_tabbar_cotainer) productContainer.getChildAt(s);
                                         if(s==f){
                                             mc.setvisible();
                                         }else{
                                             mc.setinvisible();
                                         }
                                    }
                                }
                                // Asks for a new layout pass so productContainer is measured again
                                // after the visibility changes.
                                productContainer.requestLayout();
                            }else{
                                mt.setdeactive(ctx);
                            }
                        }
                    }
                }
            });

            zfront_diy_home_tabbar_cotainer tabcotainer=new zfront_diy_home_tabbar_cotainer(ctx);
            // Clears the container's default children before product cards are added.
            tabcotainer.rmall();
            // A null product list still yields an empty container. It is added anyway, so
            // container positions keep matching tab positions.
            if(medata.prodatas!=null){
                for (int j = 0; j < medata.prodatas.size(); j++) {

                    final  prodatas  pprdata=medata.prodatas.get(j);
                    zfront_diy_home_tabbar_data  fdat=   new zfront_diy_home_tabbar_data(ctx,pprdata,1);
                    fdat.setsubtitle(pprdata.subtitle);
                    fdat.setText(""+pprdata.title);
                    // minprice is joined to the "¥" prefix as it is, with no number formatting.
                    fdat.setprice("¥"+pprdata.minprice);
                    // The thumbnail loads only when thumb is not empty, remote images are enabled
                    // and the context is valid.
                    if( !mystring.isEmpty(pprdata.thumb)){
                        if(constants.showremoteimage){
                            if(myutill.isvalidcontext(ctx)){
                                if( !mystring.isEmpty(pprdata.thumb)){
                                    Glide.with(ctx)
                                            .load(myutill.qimage(pprdata.thumb))
                                            .placeholder(R.drawable.product_default)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .into(fdat.imageView1ddd);
                                }
                            }
                        }
                    }

                    tabcotainer.addelement(fdat);
                }
            }
            // The container's starting visibility mirrors its tab's starting active state, which
            // keeps tab 0 and container 0 in step.
            if(i==0){
                tabcotainer.setvisible();
            }else{
                tabcotainer.setinvisible();
            }
            productContainer.addView(tabcotainer);
        }
        // After all containers are added, the product area spans the full width and wraps its
        // height.
        productContainer.setLayoutParams(new LinearLayout.LayoutParams(-1,-2));

    }
}
