/*
 * Holds background, text colour, headstyle and textlight as Strings, none parsed here; each new
 * instance logs its class under actdata.
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class my_member_style implements Serializable
{
    public String background;
    public String textcolor;
    public String headstyle;
    public String textlight;

    public my_member_style()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
