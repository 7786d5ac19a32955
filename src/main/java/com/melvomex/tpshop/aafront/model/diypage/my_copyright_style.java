/*
 * Holds a textcolor String and four int settings that default to 0; creation is not logged.
 */
package com.melvomex.tpshop.aafront.model.diypage;

public class my_copyright_style
{
    public String textcolor;
    public int iconwidth;
    public int iconheight;
    public int fontsize;
    public int showtype;
}
