/*
 * Dialog body built as a FrameLayout: it fills a title and message from the constructor and
 * forwards taps on the confirm and cancel TextViews to a dosureevents callback. The caller hosts
 * this view and reacts in sureaction or cancleaction. The XML constructor only looks up the views,
 * so text and click handling must come from elsewhere.
 */
package com.melvomex.tpshop.aazmerchant.zcustomeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;

public class merchant_mydialogxx extends FrameLayout {
    private TextView tiptitle;
    private TextView tipmessage;
    private TextView dosure;
    private TextView docancel;
    public merchant_mydialogxx(Context mycontext, String tiptitle, String msg, final dosureevents dosureevent) {
        super(mycontext);
        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata", R.layout.zzzz_merchant_dialog);
        View view = LayoutInflater.from(mycontext).inflate(R.layout.zzzz_merchant_dialog,this);
        this.tiptitle = view.findViewById(R.id.tiptitle);
        // Concatenating with an empty string turns a null title into the text null rather than
        // failing.
        this.tiptitle.setText(tiptitle+"");
        this.tipmessage = view.findViewById(R.id.tipmessage);
        this.tipmessage.setText(msg+"");
        this.dosure = view.findViewById(R.id.dosure);
        this.dosure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // dosureevent is captured by both listeners and must be non-null by the time
                // either button is tapped.
                dosureevent. sureaction();
            }
        });

        docancel = view.findViewById(R.id.docancel);
        docancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dosureevent.cancleaction();
            }
        });

    }

    public interface dosureevents  {
          void sureaction();
        void  cancleaction();
    }


    /**
     * Leaves docancel unset and attaches no listeners, so the buttons do nothing in this path.
     */
    public merchant_mydialogxx(Context context, AttributeSet attrs) {
        super(context, attrs);
        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata", R.layout.zzzz_merchant_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.zzzz_merchant_dialog,this);
        tiptitle = view.findViewById(R.id.tiptitle);
        tipmessage = view.findViewById(R.id.tipmessage);
        dosure = view.findViewById(R.id.dosure);

    }

    /**
     * Replaces only the stored reference; the given view is not added to this layout, so what is
     * displayed does not change.
     */
    public void setTipmessage(TextView tipmessage) {
        this.tipmessage = tipmessage;
    }

    public void setTiptitle(TextView tiptitle) {
        this.tiptitle = tiptitle;
    }

    public void setDosure(TextView dosure) {
        this.dosure = dosure;
    }
}
