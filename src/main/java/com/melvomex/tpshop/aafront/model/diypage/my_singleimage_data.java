/*
 * Holds one single image entry as text, colour, image URL and link, all Strings; construction is
 * logged.
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

public class my_singleimage_data
{
    public String text;
    public String color;
    public String imgurl;
    public String linkurl;

    public my_singleimage_data()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
