/*
 * Carries the my_menu_style fields plus int topdis and bottomdis, both 0 when unset; rownum and
 * pagenum remain Strings that need parsing.
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

public class my_onlytext_style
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

    public my_onlytext_style()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
