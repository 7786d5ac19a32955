/*
 * Holds one product entry as Strings only, including gid, price, productprice, total and sales, so
 * any arithmetic on these needs parsing and a null check first; construction logs this class.
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class my_product implements Serializable
{
    public String title;
    public String subtitle;
    public String seetitle;
    public String total;
    public String price;
    public String gid;
    public String thumb;
    public String sales;
    public String productprice;
    public String ctype;
    public String cansee;
    public String seecommission;
    public String video;
    public String bargain;

    public my_product()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
