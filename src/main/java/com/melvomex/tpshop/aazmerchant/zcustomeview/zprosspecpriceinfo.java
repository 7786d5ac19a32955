/*
 * An edit panel for one product spec option that binds its title, stock and market price to a
 * model_zmerch_category_productspec. The data constructor looks up three views, shows the current
 * values and then attaches a watcher to each one. Each watcher writes its field's text straight
 * back into the same model object, so whoever holds that object reads the edited values directly.
 * Stock and price stay strings in the model, and the fields do no number parsing.
 */
package com.melvomex.tpshop.aazmerchant.zcustomeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_productspec;

public class zprosspecpriceinfo extends FrameLayout {
    public ImageView imageImgv;
    private TextView option_title ;
    private EditText option_marketprice,option_stock;
    private ImageView closeImgv ;
    private LinearLayout subchilditem;
    private Button addbutton;
    private boolean hasPic;
    private model_zmerch_category_productspec currentitem;
    /**
     * Inflates the layout only; the option fields are not looked up and no model is bound.
     */
    public zprosspecpriceinfo( Context context,  AttributeSet attributeSet) {
        super(context,attributeSet);
        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata",R.layout.zmerchant_zprosspecpriceinfo);

        View rootView = LayoutInflater.from(context).inflate(R.layout.zmerchant_zprosspecpriceinfo, this);
        hasPic = true;

    }
    /**
     * currentitem is assigned first because every watcher below writes through it.
     */
    public zprosspecpriceinfo(Context context, final LinearLayout indicatorview, model_zmerch_category_productspec data){
        super(context);
        currentitem = data;
        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata",R.layout.zmerchant_zprosspecpriceinfo);

        View rootView = LayoutInflater.from(context).inflate(R.layout.zmerchant_zprosspecpriceinfo, this);

        option_title = (TextView) rootView.findViewById(R.id.option_title);
        option_stock = (EditText) rootView.findViewById(R.id.option_stock);
        option_marketprice = (EditText) rootView.findViewById(R.id.option_marketprice);
        // Null model values are shown as the text "null" because of the concatenation with an
        // empty string.
        option_title.setText(""+data.option_title);

        option_stock.setText(""+data.option_stock);
        option_marketprice.setText(""+data.option_marketprice);
        // The watchers are added after the initial setText calls, so filling in the fields does
        // not write back to the model.
        option_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!(s.equals(""))){
                    // option_title is a TextView, so this fires only when its text is changed by
                    // code.
                    currentitem.option_title = option_title.getText().toString();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        option_stock.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!(s.equals(""))){
                    // The stock is stored as raw text; a partially typed or non-numeric entry
                    // reaches the model as it is.
                    currentitem.option_stock = option_stock.getText().toString();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        option_marketprice.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!(s.equals(""))){
                    // The market price is written back as text on each change, so the model
                    // follows every keystroke.
                    currentitem.option_marketprice = option_marketprice.getText().toString();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }
    /**
     * Nothing happens unless imageImgv has been assigned by a caller.
     */
    public void setPicture(Bitmap bitmap){
        if(imageImgv != null){
            imageImgv.setImageBitmap(bitmap);
            closeImgv.setVisibility(VISIBLE);
            hasPic = true;
        }

    }
    /**
     * Restores the camera drawable and clears hasPic when an image view is present.
     */
    public void clearPicture(){
        if(imageImgv != null){
            imageImgv.setImageResource(R.drawable.my_icon_camera);
            closeImgv.setVisibility(INVISIBLE);
            hasPic = false;
        }

    }
    /**
     * Reports true from construction until clearPicture runs with an image view present.
     */
    public boolean hasSetPicture(){
        return hasPic;
    }
}
