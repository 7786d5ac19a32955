/*
 * Holds one text-and-image menu entry as text, colour, image URL and link Strings; construction is
 * logged.
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

public class my_menutextimg_data
{
    public String text;
    public String color;
    public String imgurl;
    public String linkurl;

    public my_menutextimg_data()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
