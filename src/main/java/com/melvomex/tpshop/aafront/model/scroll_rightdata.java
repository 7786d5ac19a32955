/*
 * Holds righturl, subittle, a list of scroll_rightdata_subobjs rows and a scroll_invaliddata in
 * invalidtest; construction is logged.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class scroll_rightdata implements Serializable
{
    public String righturl;
    public String subittle;
    public List<scroll_rightdata_subobjs> rsubdata;
    public scroll_invaliddata invalidtest;

    public scroll_rightdata()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
