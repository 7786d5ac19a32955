/*
 * Holds product block styling as fifteen Strings, including colours for price, title, product
 * price, sales and the buy button, plus list, buy and icon styles.
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class my_product_style implements Serializable
{
    public String background;
    public String pricecolor;
    public String titlecolor;
    public String productpricecolor;
    public String salescolor;
    public String liststyle;
    public String buybtncolor;
    public String buystyle;
    public String iconstyle;
    public String tagbackground;
    /**
     * iconzoom and the icon paddings are Strings too, so numeric use needs parsing.
     */
    public String iconzoom;
    public String iconpaddingleft;
    public String iconpaddingtop;
    public String goodsicon;
    public String groupscorner;

    public my_product_style()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
