/*
 * Holds one menu entry as image URL, text, colour and link, all Strings; constructing it logs this
 * class.
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class my_menu_data implements Serializable
{
    public String imgurl;
    public String text;
    public String color;
    public String linkurl;

    public my_menu_data()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
