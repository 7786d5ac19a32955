/*
 * Carries the same fields as my_menu_style plus int topdis, bottomdis, iconsize and
 * cotainerheight; rownum and pagenum stay Strings, and unset ints read 0.
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

public class my_menutextimg_style
{
    public String background;
    public String rownum;
    public String showdot;
    public String navstyle;
    public int fontsize;
    public String pagenum;
    public String showtype;
    public int topdis;
    public int bottomdis;
    public int iconsize;
    public int cotainerheight;

    public my_menutextimg_style()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
