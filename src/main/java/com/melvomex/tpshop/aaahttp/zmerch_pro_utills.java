/*
 * Flattens a product's spec groups, spec options and extra form keys into form fields on a
 * RequestParams that the caller supplies, using bracketed indexes to keep related fields aligned.
 */
package com.melvomex.tpshop.aaahttp;

import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_productspec;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_productspec_formkey;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_productspec_render_spec;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_productspec_render_spec_subitem;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_product;

public class zmerch_pro_utills {
    /**
     * Uses add rather than put, so calling this twice on the same params appends a second value
     * under each key instead of replacing the first.
     */
    public static void buildprospeccommon(RequestParams params, model_zmerch_product p) {
        //render_spec
        for (int cnt = 0; cnt < p.zmerchantcategory_productspec_render_spec.size(); cnt++) {
            model_zmerch_category_productspec_render_spec render_spec = p.zmerchantcategory_productspec_render_spec.get(cnt);
            // Each group gets topid[cnt] and toptitle[cnt], and its sub items take a second index,
            // so the second sub item of the first group becomes subid[0][1] and subtitle[0][1].
            params.add("topid[" + cnt + "]", render_spec.id);
            params.add("toptitle[" + cnt + "]", render_spec.title);
            for (int cntin = 0; cntin < render_spec.subformat.size(); cntin++) {
                model_zmerch_category_productspec_render_spec_subitem subitem = render_spec.subformat.get(cntin);
                params.add("subid[" + cnt + "][" + cntin + "]", subitem.id);
                params.add("subtitle[" + cnt + "][" + cntin + "]", subitem.subtitle);
            }

        }
        //product spec
        for (int cnt = 0; cnt < p.zmerchantcategory_productspec.size(); cnt++) {
            model_zmerch_category_productspec productspec = p.zmerchantcategory_productspec.get(cnt);
            params.add("option_title[" + cnt + "]", productspec.option_title);
            params.add("option_stock[" + cnt + "]", productspec.option_stock);
            // A null option_id is sent as an empty string, so every option still has an
            // option_id[cnt] entry at the same index as its other fields.
            if (productspec.option_id == null) {
                params.add("option_id[" + cnt + "]", "");
            } else {
                params.add("option_id[" + cnt + "]", productspec.option_id);
            }
            params.add("option_ids[" + cnt + "]", productspec.option_ids);
            params.add("optionp_resell[" + cnt + "]", productspec.optionp_resell);
            params.add("option_marketprice[" + cnt + "]", productspec.option_marketprice);
            params.add("option_productprice[" + cnt + "]", productspec.option_marketprice);
            params.add("option_costprice[" + cnt + "]", productspec.option_marketprice);
        }
        for (int cnt = 0; cnt < p.zmerchantcategory_productspec_formkey.size(); cnt++) {
            model_zmerch_category_productspec_formkey formkey = p.zmerchantcategory_productspec_formkey.get(cnt);
            // Form keys carry no index, so each mykey is used as the field name exactly as stored.
            params.add(formkey.mykey, formkey.myvalue);
        }
    }
}
