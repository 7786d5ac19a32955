/*
 * Holds padding as Strings, unlike the ints in my_picture_style, so users must parse paddingleft
 * and paddingtop before using them as numbers.
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

public class my_picturew_style
{
    public String background;
    public String paddingleft;
    public String paddingtop;
    public String showdot;
    public String showbtn;

    public my_picturew_style()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
