/*
 * Text-input row on R.layout.viewtype0 that sets only the hint from tp_myplaceholder and the label
 * from tp_showname; the XML constructor just inflates the layout.
 */
package com.melvomex.tpshop.aafront.aaadiypageview.car.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;

public class viewtype6 extends LinearLayout {
    public type6 typedata;
    /**
     * Private and never read in this class, so the entered text stays in the widget.
     */
    private EditText inputtext;

    public viewtype6(Context context, AttributeSet attrs) {
        super(context, attrs);
        logutill.logaction("actdata",getClass());
        logutill.logtemplate("templatedata",R.layout.viewtype0);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.viewtype0, this);
    }

    public viewtype6(Context context, type6 typedata, int indexview) {
        super(context);
        this.typedata=typedata;
        logutill.logaction("actdata",getClass());
        logutill.logtemplate("templatedata",R.layout.viewtype0);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.viewtype0, this);
        TextView showname=findViewById(R.id.showname);
        inputtext =findViewById(R.id.inputtext);

        inputtext.setHint(typedata.tp_myplaceholder);
        // String concatenation shows a null tp_showname as the text "null".
        showname.setText(""+typedata.tp_showname);
    }

}
