/*
 * Shows a labelled date field for a type7 form item and lets the user fill it from a date-picker
 * dialog. The three-argument constructor inflates the layout into this view and fills the label
 * and placeholder from the item. It also makes a tap on the trigger area call dochosenow. That
 * opens the dialog with this view as its confirm listener. When the user confirms, onSure writes
 * the chosen day into both chosedate and the visible text, so chosedate holds an empty string
 * until the first confirmation.
 */
package com.melvomex.tpshop.aafront.aaadiypageview.car.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;

import java.text.SimpleDateFormat;
import java.util.Date;

public class viewtype7 extends LinearLayout implements OnSureLisener {
    public type7 typedata;
    private type7 tempitemref;
    private Context contextref;
    private TextView inputtext;

    /**
     * Stays an empty string until onSure succeeds, so a reader can tell "no date picked" from a
     * picked date.
     */
    public String chosedate="";
    private LinearLayout mytriggerevents;

    public viewtype7(Context contextref, type7 type7, int mywidth){
        super(contextref);
        this.typedata = type7;
        this.contextref = contextref;
        this.tempitemref = type7;
        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata",R.layout.viewtype7);
        LayoutInflater mInflater = LayoutInflater.from(contextref);
        mInflater.inflate(R.layout.viewtype7, this);

        TextView showNameView = findViewById(R.id.showname);

        mytriggerevents = findViewById(R.id.mytriggerevents);

        inputtext = findViewById(R.id.inputtext);
        // Concatenating with an empty string turns a null placeholder or name into the literal
        // text "null" rather than throwing.
        inputtext.setText(""+type7.tp_myplaceholder);

        showNameView.setText(""+type7.tp_showname);

        mytriggerevents.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dochosenow();
            }
        });
    }

    /**
     * Builds a fresh dialog on each tap and registers this view as its confirm callback, so the
     * result comes back through onSure and not as a return value.
     */
    public void dochosenow(){
        DatePickDialog dialog = new DatePickDialog(contextref);
        //设置上下年分限制
        dialog.setYearLimt(5);
        //设置标题
        dialog.setTitle("选择时间");
        //设置类型
        dialog.setType(DateType.TYPE_ALL);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(this);
        dialog.show();
    }

    /**
     * Used when the view is created from XML; it only inflates the layout, leaving typedata,
     * contextref and inputtext unset and attaching no click listener.
     */
    public viewtype7(Context context, AttributeSet attrs) {
        super(context, attrs);
        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata",R.layout.viewtype7);
        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.viewtype7, this);
    }

    @Override
    public void onSure(Date date) {
        // The pattern zero-pads month and day, so a single-digit month or day still gives a
        // fixed-width yyyy-MM-dd string that matches the dialog's message format.
        SimpleDateFormat mformatter = new SimpleDateFormat("yyyy-MM-dd");
        try{
            chosedate = mformatter.format(date);
            inputtext.setText(""+chosedate);
        }catch (Exception e) {
            exceptionlog.sendmymessagewithexeceptionandmessage(e, "日期有异常");

        }
    }
}
