/*
 * Holds one spec option with every value, stock and prices included, kept as a String. Because it
 * extends model_zmerch_category_commonparent, construction calls logutill.logaction twice, first
 * from the parent constructor, with this class both times.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_zmerch_category_productspec extends  model_zmerch_category_commonparent  implements Serializable {
    public String option_id;
    public String option_title;
    public String option_productprice;
    public String option_marketprice;
    public String option_costprice;
    public String option_stock;
    public String option_goodssn;
    public String option_productsn;
    public String optionp_resell;
    public String option_ids;
    public model_zmerch_category_productspec() {
        logutill.logaction("actdata",getClass());
    }
}
