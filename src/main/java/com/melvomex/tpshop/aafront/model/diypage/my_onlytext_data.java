/*
 * Holds one text entry as text, colour, image URL and link Strings; constructing one logs this
 * class.
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

public class my_onlytext_data
{
    public String text;
    public String color;
    public String imgurl;
    public String linkurl;

    public my_onlytext_data()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
