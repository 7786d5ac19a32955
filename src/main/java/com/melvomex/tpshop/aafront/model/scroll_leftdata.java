/*
 * Holds title, type and imgsuc as Strings; each construction logs this class under the tag
 * actdata.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class scroll_leftdata implements Serializable
{
    public String title;
    public String type;
    public String imgsuc;

    public scroll_leftdata()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
