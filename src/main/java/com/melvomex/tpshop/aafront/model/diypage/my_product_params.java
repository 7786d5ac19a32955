/*
 * Holds the settings for a product list block as String fields: group and category ids with names,
 * sort order, goods count, and show settings and labels for prices and sales.
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class my_product_params implements Serializable
{
    public String groupid;
    public String groupname;
    public String cateid;
    public String catename;
    public String goodssort;
    public String goodsdata;
    /**
     * goodsnum is text; callers must parse it and handle null or non-numeric values before using
     * it as a count.
     */
    public String goodsnum;
    public String showproductprice;
    public String productpricetext;
    public String productprice;
    public String productpriceline;
    public String showsales;
    public String salestext;
    public String pagetype;
    public String showicon;
    public String iconposition;
    public String saleout;
    public String cansee;
    public String seetitle;
    public String seecommission;
    public String goodsscroll;
    public String showprice;

    public my_product_params()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
