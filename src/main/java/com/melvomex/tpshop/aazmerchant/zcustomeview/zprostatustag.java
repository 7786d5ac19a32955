package com.melvomex.tpshop.aazmerchant.zcustomeview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aazmerchant.activity.zmerchant_product_edit_add_category_chose;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_check_status;
import com.nex3z.flowlayout.FlowLayout;

/**
 * Tag of a chosen category: the addmytime row showing the category's name; its close control
 * reports the category to the callback and removes the tag from its FlowLayout.
 */
public class zprostatustag extends zmerchant_addmytime {

    public zprostatustag(Context context, final FlowLayout tagslist, final model_zmerch_category_check_status data,
                         final zmerchant_product_edit_add_category_chose.deletecategorytags deleter) {
        super(context, null);
        ((TextView) findViewById(R.id.catename222)).setText("" + data.name);
        findViewById(R.id.disselectcate).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                deleter.deletecategorytags_event(data);
                tagslist.removeView(zprostatustag.this);
            }
        });
    }
}
