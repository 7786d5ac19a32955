/*
 * Carries the my_menutextimg_style fields minus cotainerheight, plus int widthaa and heightaa and
 * a direction String; unset ints read 0, while rownum and pagenum stay Strings.
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

public class my_singleimage_style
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
    public int widthaa;
    public int heightaa;
    public String direction;

    public my_singleimage_style()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
