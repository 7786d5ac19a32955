/*
 * Holds one banner entry as an image URL and a link URL, both Strings, and logs each construction.
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class my_banner implements Serializable
{
    public String imgurl;
    public String linkurl;

    public my_banner()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
