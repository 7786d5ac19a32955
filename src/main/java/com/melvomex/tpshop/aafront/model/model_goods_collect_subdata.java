/*
 * One saved-goods row, with all product and price data as public Strings.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_goods_collect_subdata  implements Serializable {

    public String delete;
    public String deleted;
    public String favmarketprice;
    public String favproductprice;
    public String favthumb;
    public String favtitle;
    public String goodsid;
    public String id;
    public String marketprice;
    public String maxprice;
    public String merchid;
    public String merchname;
    public String minprice;
    public String openmerch;
    public String productprice;
    public String thumb;
    public String title;

    /**
     * ext_ischecked and ineditmode are booleans beside the string data; both default to false, so
     * a freshly built row is unchecked and not in edit mode.
     */
    public boolean ext_ischecked;
    public boolean ineditmode;

    public model_goods_collect_subdata() {
        logutill.logaction("actdata", this.getClass());
    }
}
