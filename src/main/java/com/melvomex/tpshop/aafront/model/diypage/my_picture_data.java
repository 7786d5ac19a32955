/*
 * Holds one picture as an image URL and a link URL, both Strings; construction logs this class.
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class my_picture_data implements Serializable
{
    public String imgurl;
    public String linkurl;

    public my_picture_data()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
