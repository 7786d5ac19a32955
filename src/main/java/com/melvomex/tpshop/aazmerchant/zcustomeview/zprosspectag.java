/*
 * Row for one spec group, whose views edit the group object passed in. Every title keystroke is
 * written to currentitem.title, so no separate save step is needed. A zprosspecchildtag is built
 * for each existing value. The add button creates a value with a fresh id and appends it to both
 * subformat and the view. The remove button tells the parent and then detaches the row from
 * indicatorview. Value tags report their own removal through childworemovework, which drops the
 * value from subformat. This keeps model and views in step.
 */
package com.melvomex.tpshop.aazmerchant.zcustomeview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aazmerchant.my_constant;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_productspec_render_spec;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_productspec_render_spec_subitem;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_product;

/**
 * Row for one spec group: its title, one zprosspecchildtag per value, a button adding a value and
 * a remove icon. Edits go straight into the group object; removing the group notifies the parent
 * and detaches the row from indicatorview.
 */
public class zprosspectag extends FrameLayout implements zprosspecchildtag.childremovenotiry {

    /**
     * Lets the owner drop the group from its own data when the row's remove control is used.
     */
    public interface topspecremoved {
        void itemremovenotifyparent(model_zmerch_category_productspec_render_spec data);
    }

    /**
     * The same object the caller passed in, so edits here change the caller's group.
     */
    private final model_zmerch_category_productspec_render_spec currentitem;
    private final LinearLayout subchilditem;

    public zprosspectag(Context context, final LinearLayout indicatorview, model_zmerch_category_productspec_render_spec data,
                        model_zmerch_product product, final topspecremoved removenow) {
        super(context);
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.zmerchant_zprosspectag);
        LayoutInflater.from(context).inflate(R.layout.zmerchant_zprosspectag, this);
        currentitem = data;

        final EditText title = (EditText) findViewById(R.id.specgrouptitle);
        title.setText("" + currentitem.title);
        title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads from the view rather than s; both hold the same text after the change.
                currentitem.title = title.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        subchilditem = (LinearLayout) findViewById(R.id.subchilditem);
        // subformat must be non-null; its order sets the order of the value rows.
        for (model_zmerch_category_productspec_render_spec_subitem subitem : currentitem.subformat) {
            subchilditem.addView(new zprosspecchildtag(context, subchilditem, subitem, this));
        }

        findViewById(R.id.addspecchild).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new value gets an id from the same counter as new groups.
                model_zmerch_category_productspec_render_spec_subitem subitem = new model_zmerch_category_productspec_render_spec_subitem();
                my_constant.parentincrease += 1;
                // The counter is raised before use. Starting from 0, the first value gets "1new"
                // and the next "2new". The counter is static, so values and groups added anywhere
                // in the process draw from the same sequence.
                subitem.id = my_constant.parentincrease + my_constant.parentprefix;
                subitem.subtitle = "";
                // The value goes into the model list before its tag is shown, so a tag never
                // exists without its subitem.
                currentitem.subformat.add(subitem);
                // Passing zprosspectag.this makes this row the tag's removal listener, so
                // childworemovework runs when the value is removed.
                subchilditem.addView(new zprosspecchildtag(getContext(), subchilditem, subitem, zprosspectag.this));
            }
        });

        findViewById(R.id.removespecgroup).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The parent is told first, while the row is still attached, and then the row
                // leaves indicatorview.
                removenow.itemremovenotifyparent(currentitem);
                indicatorview.removeView(zprosspectag.this);
            }
        });
    }

    @Override
    public void childworemovework(model_zmerch_category_productspec_render_spec_subitem data) {
        // List.remove(Object) drops the first element equal to data; the value's view is handled
        // by the child tag.
        currentitem.subformat.remove(data);
    }
}
