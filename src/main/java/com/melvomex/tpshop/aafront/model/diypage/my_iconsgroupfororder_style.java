/*
 * Holds six String style settings, including text, icon, border and dot colours, with no parsing
 * or validation; construction logs the class under actdata.
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class my_iconsgroupfororder_style implements Serializable
{
    public String background;
    public String bgd;
    public String textcolor;
    public String iconcolor;
    public String bordercolor;
    public String dotcolor;

    public my_iconsgroupfororder_style()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
