/*
 * Tile view for a FlowLayout of images: it inflates one layout holding a single ImageView and
 * tracks whether a bitmap has been placed in it. What a tap on that image does depends on the
 * constructor: nothing when built from XML, removing this tile from the given FlowLayout, or
 * handing the tap to a clickaddimage callback. setPicture and clearPicture flip the hasPic flag
 * that hasSetPicture reports, so callers should change the image only through them.
 */
package com.melvomex.tpshop.aazmerchant.zcustomeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nex3z.flowlayout.FlowLayout;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;

public class addimage  extends FrameLayout{
    private   ImageView addnowwork;
    /**
     * False until setPicture succeeds and reset by clearPicture; setting the image on the
     * ImageView directly leaves this flag stale.
     */
    private boolean hasPic;
    public addimage(Context context, AttributeSet attrs) {
        super(context, attrs);
        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata", R.layout.zmerchant_zmerchantaddimage);
        View  view= LayoutInflater.from(context).inflate(R.layout.zmerchant_zmerchantaddimage,this);
        addnowwork = view.findViewById(R.id.imageaddnow);
        hasPic = false;
    }

    public addimage(final Context context,  FlowLayout imageshowlist) {
        super(context);
        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata", R.layout.zmerchant_zmerchantaddimage);
        View  view= LayoutInflater.from(context).inflate(R.layout.zmerchant_zmerchantaddimage,this);

        FlowLayout finalImageshowlist = imageshowlist;
        // Inside the anonymous listener, this would mean the listener itself, so the outer tile is
        // captured here for removal.
        addimage selfref = this;
        addnowwork = view.findViewById(R.id.imageaddnow);
        addnowwork.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // v is always addnowwork, since this listener is attached only to it, so the
                // logged id is that of imageaddnow.
                int id = v.getId();

                finalImageshowlist.removeView(selfref);
                Log.i("test",String.valueOf(id));

            }
        });

         hasPic = false;

    }



    public addimage(Context context, FlowLayout imageshowlist, clickaddimage addvents) {
        super(context);
        View view= LayoutInflater.from(context).inflate(R.layout.zmerchant_zmerchantaddimage,this);
        addnowwork = view.findViewById(R.id.imageaddnow);
        addnowwork.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tile is not removed here; the callback's owner decides what the tap does.
                addvents.doparentinvokeaddimage();

            }
        });

        hasPic = false;
    }


    /**
     * 设置图片
     * @param bm
     */
    public void setPicture(Bitmap bm){
        if(addnowwork!=null){
            addnowwork.setImageBitmap(bm);
            hasPic = true;
        }
    }


    /**
     * 清除图片
     */
    public void clearPicture(){
        if(addnowwork!=null){
            addnowwork.setImageResource(R.drawable.my_icon_camera);
            hasPic = false;
        }
    }


    /**
     * 是否已经有了图
     * @return
     */
    public boolean hasSetPicture(){
        return hasPic;
    }
}
