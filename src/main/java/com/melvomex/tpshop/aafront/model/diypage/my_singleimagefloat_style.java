/*
 * Carries the my_singleimage_style fields plus isimagefull, isbackgroundoapque and floatposition
 * as Strings and int leftdis and rightdis.
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

public class my_singleimagefloat_style
{
    public String background;
    public String isimagefull;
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
    /**
     * isbackgroundoapque and isimagefull are Strings, not booleans, so callers must compare their
     * text values.
     */
    public String isbackgroundoapque;
    public String floatposition;
    public int leftdis;
    public int rightdis;

    public my_singleimagefloat_style()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
