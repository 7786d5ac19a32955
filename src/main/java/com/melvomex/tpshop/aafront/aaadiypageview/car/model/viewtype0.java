/*
 * Form row for a single text field. The data constructor inflates R.layout.viewtype0 into this
 * LinearLayout, sets the label from tp_showname and the hint from tp_myplaceholder, and prefills
 * tp_default when it is present. The XML constructor only inflates the layout, so typedata and
 * inputtext stay null there.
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
import com.melvomex.tpshop.aaaaglobal.mystring;

public class viewtype0 extends LinearLayout {

    public type0 typedata;
    public EditText inputtext;//需要暴露出去的值，提交的时候，直接可以取出来，不用在搞重新搞表达。

    public viewtype0(Context context, type0 typedata, int indexview){
        super(context);
        this.typedata=typedata;
        logutill.logaction("actdata",getClass());
        logutill.logtemplate("templatedata",R.layout.viewtype0);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.viewtype0, this);

        TextView showname=findViewById(R.id.showname);
        inputtext=findViewById(R.id.inputtext);

        inputtext.setHint(typedata.tp_myplaceholder);

        // An empty tp_default leaves the field blank; any other value is shown as is, e.g. a
        // tp_default of "5" prefills 5.
        if(mystring.isEmpty(typedata.tp_default)){
            inputtext.setText("");
        }else {
            inputtext.setText(""+typedata.tp_default);
        }

        // String concatenation turns a null tp_showname into the visible text "null".
        showname.setText(""+typedata.tp_showname);
    }

    public viewtype0(Context context, AttributeSet attrs) {
        super(context, attrs);
        logutill.logaction("actdata",getClass());
        logutill.logtemplate("templatedata",R.layout.viewtype0);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.viewtype0, this);
    }

}
