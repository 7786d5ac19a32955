/*
 * Text-input row that uses the same R.layout.viewtype0 as viewtype0 but takes no default value:
 * the data constructor sets only the hint and the label, and the XML constructor just inflates the
 * layout.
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

public class viewtype1 extends LinearLayout {

    public type1 typedata;
    /**
     * Public so a submitting caller can read the typed text directly; it stays null when the view
     * is built from XML.
     */
    public EditText inputtext;

    public viewtype1(Context context, type1 typedata, int indexview){
        super(context);

        this.typedata=typedata;
        logutill.logaction("actdata",getClass());
        logutill.logtemplate("templatedata",R.layout.viewtype0);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.viewtype0, this);

        TextView showname=findViewById(R.id.showname);
        inputtext=findViewById(R.id.inputtext);

        inputtext.setHint(typedata.tp_myplaceholder);
        // String concatenation shows a null tp_showname as the text "null".
        showname.setText(""+typedata.tp_showname);
    }

    public viewtype1(Context context, AttributeSet attrs) {
        super(context, attrs);
        logutill.logaction("actdata",getClass());
        logutill.logtemplate("templatedata",R.layout.viewtype0);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.viewtype0, this);
    }

}
