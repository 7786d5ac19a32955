/*
 * A selectable spec option that sits in a FlowLayout and shows one label in two stacked text
 * views, a normal one and a red one. setText always writes the same string to both views. The
 * FlowLayout constructor hides the red view at first, while the XML constructor leaves both views
 * as the layout defines them.
 */
package com.melvomex.tpshop.aafront.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nex3z.flowlayout.FlowLayout;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;

public class zzz_front_spec_button extends LinearLayout {
    /**
     * The FlowLayout this button was created for, kept so callers can reach its siblings; the XML
     * constructor leaves it null.
     */
    public FlowLayout parentview;
    public String specid;//规格id
    private TextView normalTextView, mystyleadqqred;

    public zzz_front_spec_button(Context context, FlowLayout viewparent) {
        super(context);
        parentview = viewparent;
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.zzz_front_spec_button);
        View view = LayoutInflater.from(context).inflate(R.layout.zzz_front_spec_button, this);
        normalTextView = (TextView) view.findViewById(R.id.mystyleadqq);
        mystyleadqqred = (TextView) view.findViewById(R.id.mystyleadqqred);
        // INVISIBLE keeps the red label's space, so revealing it later does not resize the button.
        mystyleadqqred.setVisibility(View.INVISIBLE);
    }

    public zzz_front_spec_button(Context context, AttributeSet attrs) {
        super(context, attrs);
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.zzz_front_spec_button);
        View view = LayoutInflater.from(context).inflate(R.layout.zzz_front_spec_button, this);
        normalTextView = (TextView) view.findViewById(R.id.mystyleadqq);
        mystyleadqqred = (TextView) view.findViewById(R.id.mystyleadqqred);
    }

    public void setText(String text) {
        // The "" prefix turns a null text into the string "null" in both views.
        normalTextView.setText("" + text);
        mystyleadqqred.setText("" + text);
    }
}
