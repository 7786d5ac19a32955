/*
 * Holds search bar styling: colour, alignment and float settings and fixtop as Strings, with
 * paddings and fixtoppos and fixbottompos as ints, where an unset value reads the same as 0.
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class my_search_style implements Serializable
{
    public String background;
    public String color;
    public String searchstyle;
    public int paddingtop;
    public int paddingleft;
    public String inputbackground;
    public String textalign;
    public String iconcolor;
    public String floatposition;
    public String fixtop;
    public int fixtoppos;
    public int fixbottompos;

    public my_search_style()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
