/*
 * Single-choice form row: tapping the mytriggerevents area opens a wheel picker over
 * typedata.tp_text. The chosen entry is stored in selectname and also replaces the displayed text,
 * which starts out as the placeholder. Only the data constructor sets contextref and tempitemref
 * and wires the click handler; the XML constructor only inflates R.layout.viewtype2.
 */
package com.melvomex.tpshop.aafront.aaadiypageview.car.model;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;

public class viewtype2 extends LinearLayout {
    public type2 typedata;
    private TextView inputtext;
    /**
     * Stays empty until the user picks an option; callers read it here because the text view is
     * private.
     */
    public String selectname="";

    private LinearLayout mytriggerevents;
    private Context contextref;
    /**
     * Same object as typedata; the picker and its callback read tp_text through it.
     */
    private type2 tempitemref;

    public viewtype2(Context context, AttributeSet attrs) {
        super(context, attrs);
        logutill.logaction("actdata",getClass());
        logutill.logtemplate("templatedata",R.layout.viewtype2);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.viewtype2, this);
    }

    public viewtype2(Context context, type2 typedata, int indexview) {
        super(context);
        this.typedata=typedata;
        this.contextref=context;
        tempitemref=typedata;
        logutill.logaction("actdata",getClass());
        logutill.logtemplate("templatedata",R.layout.viewtype2);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.viewtype2, this);
        TextView showname=findViewById(R.id.showname);
        mytriggerevents=findViewById(R.id.mytriggerevents);
        inputtext=findViewById(R.id.inputtext);

        inputtext.setText(""+typedata.tp_myplaceholder);
        showname.setText(""+typedata.tp_showname);

        mytriggerevents.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dochosenow();
            }
        });
    }

    /**
     * Builds a new one-column picker on every tap, and tapping outside it does not close it. Any
     * exception from building or showing it is reported through exceptionlog and printed, not
     * rethrown.
     */
    public void dochosenow(){
        try {
            // Only options1 matters for this single-level list: picking the third entry gives
            // options1 = 2, so tp_text.get(2) becomes selectname and the shown text.
            OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(contextref, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    selectname=tempitemref.tp_text.get(options1);
                    inputtext.setText(""+selectname);
                }
            })

                    .setTitleText("选择目录")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(20)
                    .setOutSideCancelable(false)
                    .build();
            pvNoLinkOptions.setPicker(tempitemref.tp_text);
            // Each time it opens, the wheel starts on the first entry, not on the previous choice.
            pvNoLinkOptions.setSelectOptions(0);
            pvNoLinkOptions.show();
        } catch (Exception e) {
            exceptionlog.sendexception(e);
            e.printStackTrace();
        }
    }

}
