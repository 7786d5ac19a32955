/*
 * Holds background and three colour Strings plus three int margins; an unset margin reads 0, the
 * same as an explicit zero.
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class my_imagelistmenu_style implements Serializable
{
    public String background;
    public String iconcolor;
    public String remarkcolor;
    public String textcolor;
    public int margintop;
    public int marginleft;
    public int marginright;

    public my_imagelistmenu_style()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
