/*
 * Dialog-style panel that inflates the front_mydialogxx layout into itself and binds its title,
 * message and confirm/cancel text views. The four-argument constructor fills in the texts and
 * routes the two button clicks to a caller-supplied dosureevents listener. The XML constructor
 * only binds the title, message and confirm views, with no text or click handling. The setters
 * replace the stored view references but do not reapply any text or listener.
 */
package com.melvomex.tpshop.aafront.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;

/*
 *@模板位置:res/layout/front_mydialogxx.xml
 */

public class front_mydialogxx extends FrameLayout
{

    private TextView tipmessage;
    private TextView tiptitle;
    private TextView dosure;
    private TextView docancel;

    public void  setTipmessage(TextView pTipmessage)
    {
        tipmessage=pTipmessage;
    }
    public void  setTiptitle(TextView pTiptitle)
    {
        tiptitle=pTiptitle;
    }
    public void  setDosure(TextView pDosure)
    {
        dosure=pDosure;
    }

    //自定义监听参数形式

    public interface  dosureevents
    {
        public void sureaction();
        public void cancleaction();
    }

    public front_mydialogxx(Context context, AttributeSet attrs) {
        super(context, attrs);

        logutill.logaction("actdata",this.getClass());

        logutill.logtemplate("templatedata",R.layout.front_mydialogxx);

        View view= LayoutInflater.from(context).inflate(R.layout.front_mydialogxx,this);

        tiptitle=view.findViewById(R.id.tiptitle); tipmessage=view.findViewById(R.id.tipmessage);  dosure=view.findViewById(R.id.dosure);
    }

    public front_mydialogxx(Context context,String title, String message, final dosureevents listener) {

        super(context);

        logutill.logaction("actdata",this.getClass());

        logutill.logtemplate("templatedata",R.layout.front_mydialogxx);

        View view= LayoutInflater.from(context).inflate(R.layout.front_mydialogxx,this);

        // Prefixing with an empty string turns a null title into the visible text "null" rather
        // than throwing; the message line below works the same way.
        tiptitle=view.findViewById(R.id.tiptitle); tiptitle.setText(""+title);
        tipmessage=view.findViewById(R.id.tipmessage);   tipmessage.setText(""+message);
        // The listener is captured here and only called at click time, so a null listener fails on
        // the first tap rather than during construction.
        dosure=view.findViewById(R.id.dosure); dosure.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v)
            {
                listener.sureaction();
             }

        });
        docancel=view.findViewById(R.id.docancel);
        docancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v)
            {
                listener.cancleaction();
            }
        });
    }


}
