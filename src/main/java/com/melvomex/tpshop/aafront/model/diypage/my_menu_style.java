/*
 * Holds menu styling; rownum and pagenum are Strings, not ints, so callers must parse them, while
 * fontsize is an int defaulting to 0.
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class my_menu_style implements Serializable
{
    public String background;
    public String rownum;
    public String showdot;
    public String navstyle;
    public int fontsize;
    public String pagenum;
    public String showtype;

    public my_menu_style()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
