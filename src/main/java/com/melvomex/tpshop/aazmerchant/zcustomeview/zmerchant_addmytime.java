/*
 * A reusable row view that shows one text entry with a delete control, used for entries in a
 * LinearLayout list. Code builds it through the four-argument constructor, which shows the text
 * and wires the delete control. Tapping delete first passes the same text to the dodeletetime
 * callback, then detaches the row from the list that was handed in. The picture methods only act
 * once a caller has assigned the public imageImgv field.
 */
package com.melvomex.tpshop.aazmerchant.zcustomeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;

public class zmerchant_addmytime extends RelativeLayout {
    public ImageView imageImgv;
    private TextView mytest;
    private LinearLayout closeImgv ;
    private RelativeLayout outcotainerxx;
    private boolean hasPic;
    /**
     * Used when the view is inflated from XML, so there is no text, list or delete callback to
     * bind and the delete control has no listener.
     */
    public zmerchant_addmytime(Context context,AttributeSet attributeSet) {
        super(context,attributeSet);
        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata",R.layout.zmerchant_addmytime);

        View rootView = LayoutInflater.from(context).inflate(R.layout.zmerchant_addmytime, this);

        mytest = (TextView) rootView.findViewById(R.id.catename222);
        outcotainerxx  = (RelativeLayout) rootView.findViewById(R.id.outcotainerxx);
        // Registering a listener makes the container clickable, so taps on the row are consumed
        // here and do nothing.
        outcotainerxx .setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                return;
            }
        });

        closeImgv =(LinearLayout) rootView.findViewById(R.id.disselectcate);
        hasPic = true;

    }
    /**
     * imageshowlist must be the parent this row is added to, because the delete handler removes
     * the row from that layout.
     */
    public zmerchant_addmytime(Context context, final LinearLayout imageshowlist, final  String datas, final dodeletetime deleter){
        super(context);

        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata",R.layout.zmerchant_addmytime);

        View rootView = LayoutInflater.from(context).inflate(R.layout.zmerchant_addmytime, this);

        mytest = (TextView) rootView.findViewById(R.id.catename222);
        // Concatenating with an empty string turns a null entry into the text "null" rather than
        // failing.
        mytest.setText(""+datas);

        closeImgv =(LinearLayout) rootView.findViewById(R.id.disselectcate);

        outcotainerxx  = (RelativeLayout) rootView.findViewById(R.id.outcotainerxx);
        outcotainerxx .setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                return;
            }
        });

       // Inside the anonymous listener `this` means the listener, so the row is captured here for
       // removeView.
       final  zmerchant_addmytime selfref = this;
        closeImgv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int viewId = v.getId();
                // The callback runs before the view is removed, so the owner can update its data
                // while the row is still attached.
                deleter.deletenow(datas);
                imageshowlist.removeView(selfref);
                Log.i("test", String.valueOf(viewId));
            }
        });
        hasPic = true;
    }
    /**
     * Does nothing unless imageImgv has been assigned; otherwise shows the bitmap and the delete
     * control.
     */
    public void setPicture(Bitmap bitmap){
        if(imageImgv != null){
            imageImgv.setImageBitmap(bitmap);
            closeImgv.setVisibility(VISIBLE);
            hasPic = true;
        }

    }
    /**
     * Falls back to the camera drawable and hides the delete control, so hasSetPicture then
     * reports false.
     */
    public void clearPicture(){
        if(imageImgv != null){
            imageImgv.setImageResource(R.drawable.my_icon_camera);
            closeImgv.setVisibility(INVISIBLE);
            hasPic = false;
        }

    }
    public boolean hasSetPicture(){
        return hasPic;
    }
  public   interface dodeletetime{
        void  deletenow(String datass);
    }
}
