/*
 * An editable chip for one subitem of a product spec, placed in a LinearLayout. The data
 * constructor puts the item's subtitle into the text field and keeps it in currentitem. Later
 * edits are written back into that same model object, so the caller's list sees them without a
 * save step. The remove icon notifies the childremovenotiry callback with the item and then takes
 * the chip out of the given layout.
 */
package com.melvomex.tpshop.aazmerchant.zcustomeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_productspec_render_spec_subitem;

public class zprosspecchildtag extends FrameLayout {
    public ImageView imageImgv;
    private TextView senondcatename ;
    private boolean hasPic;
    private ImageView remove_self ;
    model_zmerch_category_productspec_render_spec_subitem currentitem;

    /**
     * This XML constructor binds no model item and sets no listeners, so edits and the remove icon
     * have no effect on data.
     */
    public zprosspecchildtag( Context context,  AttributeSet attributeSet) {
        super(context,attributeSet);
        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata",R.layout.zmerchant_zprosspecchildtag);

        View rootView = LayoutInflater.from(context).inflate(R.layout.zmerchant_zprosspecchildtag, this);
        senondcatename = (TextView) rootView.findViewById(R.id.senondcatename);
        remove_self = (ImageView) rootView.findViewById(R.id.removesecondself);


        hasPic = true;

    }



    /**
     * The interface is package-private, so only classes in this package can receive removal
     * notices.
     */
    interface  childremovenotiry{

        void  childworemovework(model_zmerch_category_productspec_render_spec_subitem data);
    }

    /**
     * indicatorview has to be the chip's parent; the remove handler detaches the chip from it.
     */
    public zprosspecchildtag(Context context, final LinearLayout indicatorview, model_zmerch_category_productspec_render_spec_subitem data, final childremovenotiry removenow){
        super(context);

        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata",R.layout.zmerchant_zprosspecchildtag);

        View rootView = LayoutInflater.from(context).inflate(R.layout.zmerchant_zprosspecchildtag, this);

        // The view with id senondcatename must be an EditText in this layout; otherwise this cast
        // throws.
        senondcatename = (EditText) rootView.findViewById(R.id.senondcatename);
        currentitem =data;
        // The text is set before the watcher is attached, so filling in the initial value does not
        // write back to the model.
        senondcatename.setText(""+currentitem.subtitle);

        senondcatename.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!(s.equals(""))){
                    // Copies the whole current field text, not just the changed range, into the
                    // shared model item.
                    currentitem.subtitle = senondcatename.getText().toString();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        remove_self = (ImageView) rootView.findViewById(R.id.removesecondself);

        // Captured because `this` inside the listener refers to the listener, not the chip.
        final  zprosspecchildtag selfref = this;
        remove_self.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int viewId = v.getId();
                // The owner gets the item before removal, so it can drop the item from its own
                // list while the view is still attached.
                removenow.childworemovework(currentitem);
                indicatorview.removeView(selfref);
                Log.i("test", String.valueOf(viewId));
            }
        });
        hasPic = true;
    }
    /**
     * Acts only once a caller has assigned the public imageImgv; then it shows the bitmap and the
     * remove icon.
     */
    public void setPicture(Bitmap bitmap){
        if(imageImgv != null){
            imageImgv.setImageBitmap(bitmap);
            remove_self.setVisibility(VISIBLE);
            hasPic = true;
        }

    }
    /**
     * Resets to the camera drawable and hides the remove icon, so hasSetPicture returns false
     * afterwards.
     */
    public void clearPicture(){
        if(imageImgv != null){
            imageImgv.setImageResource(R.drawable.my_icon_camera);
            remove_self.setVisibility(INVISIBLE);
            hasPic = false;
        }

    }
    public boolean hasSetPicture(){
        return hasPic;
    }
}
